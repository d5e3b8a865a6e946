/*
 * On focus the name field gets the white-stroke background and a visible cursor; on losing focus
 * the fragment's validateName checks it.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.R;

class NameFocusListener implements View.OnFocusChangeListener {
    final AddressEditFragment fragment;

    NameFocusListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.nameInput.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            fragment.nameInput.setCursorVisible(true);
        } else {
            fragment.validateName();
        }
    }
}
