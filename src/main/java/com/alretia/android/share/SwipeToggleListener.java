/*
 * Toggles a SwipeLayout open and closed on each click, keeping the open state in its own flag.
 */
package com.alretia.android.share;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

final class SwipeToggleListener implements View.OnClickListener {
    final SwipeLayout swipeLayout;
    /**
     * Changed only by onClick, so the first click opens the layout.
     */
    Boolean open;

    SwipeToggleListener(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
        open = false;
    }

    @Override
    public void onClick(View v) {
        if(open) {
            swipeLayout.close(true);
            open = false;
        } else {
            swipeLayout.open(true);
            open = true;
        }
    }
}
