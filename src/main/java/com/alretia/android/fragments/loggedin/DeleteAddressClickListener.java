/*
 * Hands a tap on a card's delete button to the fragment's showDeleteOverlay. It passes that card's
 * own address and swipe layout, bound when the card was built.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.alretia.android.models.Address;

class DeleteAddressClickListener implements View.OnClickListener {
    final AddressesLoadSuccessCallback owner;
    final Address address;
    final SwipeLayout layout;

    DeleteAddressClickListener(AddressesLoadSuccessCallback owner, Address address, SwipeLayout layout) {
        this.owner = owner;
        this.address = address;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.showDeleteOverlay(address, layout);
    }
}
