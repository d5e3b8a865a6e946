/*
 * Closes the address overlay on a tap by popping the top entry of the main activity's fragment
 * back stack.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class AddressOverlayCloseListener implements View.OnClickListener {
    final AddressOverlay overlay;

    AddressOverlayCloseListener(AddressOverlay overlay) {

        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }
}
