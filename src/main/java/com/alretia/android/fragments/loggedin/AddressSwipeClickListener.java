package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

/**
 * A tap on the card body toggles its swipe layout, showing or hiding the edit and delete buttons.
 */
class AddressSwipeClickListener implements View.OnClickListener {
    final AddressesLoadSuccessCallback owner;
    final SwipeLayout layout;

    AddressSwipeClickListener(AddressesLoadSuccessCallback owner, SwipeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.toggle(true);
    }
}
