/*
 * Closes the added-to-cart overlay on click by popping the top entry of the main activity's
 * fragment back stack.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class CloseOverlayListener implements View.OnClickListener {

    final AddedToCartOverlay owner;

    CloseOverlayListener(AddedToCartOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }
}
