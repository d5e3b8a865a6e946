/*
 * Opens an empty address form when the add-address control is tapped. It builds a fresh
 * AddressEditFragment in non-edit mode and swaps it in with a slide animation through the
 * activity's fragment manager.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

class AddAddressClickListener implements View.OnClickListener {
    final AddressesFragment fragment;

    AddAddressClickListener(AddressesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AddressEditFragment addressEditFragment = new AddressEditFragment();
        // Cleared so the form's save step posts a new address instead of updating an existing one
        // by id.
        addressEditFragment.editMode = false;
        // Targets the overlay frame when AlretiaApp.overlayMode is set and the main frame
        // otherwise, with "AddressesFragment" as the back-stack name.
        MainActivity.instance.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(AlretiaApp.overlayMode ? R.id.overlayContentFL : R.id.slidingmenu_mainframe, addressEditFragment)
                .addToBackStack("AddressesFragment")
                .commit();
    }
}
