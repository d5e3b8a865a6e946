/*
 * Gives the address text field the white-stroke background and a visible cursor on focus, and has
 * validateAddress check it when focus moves away.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.R;

class TextFocusListener implements View.OnFocusChangeListener {
    final AddressEditFragment fragment;

    TextFocusListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.addressInput.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            fragment.addressInput.setCursorVisible(true);
        } else {
            fragment.validateAddress();
        }
    }
}
