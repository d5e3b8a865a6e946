/*
 * Gives the postal code field the white-stroke background and a cursor on focus, and runs the
 * fragment's validatePostalCode when focus leaves.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.R;

class PostalCodeFocusListener implements View.OnFocusChangeListener {
    final AddressEditFragment fragment;

    PostalCodeFocusListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.postalCodeInput.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            fragment.postalCodeInput.setCursorVisible(true);
        } else {
            fragment.validatePostalCode();
        }
    }
}
