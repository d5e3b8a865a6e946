/*
 * Opens the address form for the card's own address by calling the fragment's showAddressForm with
 * the address bound at construction.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.models.Address;

class EditAddressClickListener implements View.OnClickListener {
    final AddressesLoadSuccessCallback owner;
    final Address address;

    EditAddressClickListener(AddressesLoadSuccessCallback owner, Address address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.showAddressForm(address);
    }
}
