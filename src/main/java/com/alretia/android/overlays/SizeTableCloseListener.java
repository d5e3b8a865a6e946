/*
 * Closes the size table fragment on click by popping the top entry of the main activity's fragment
 * back stack.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class SizeTableCloseListener implements View.OnClickListener {

    final SizeTableFragment owner;

    SizeTableCloseListener(SizeTableFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }
}
