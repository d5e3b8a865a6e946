/*
 * Styles the surname field with the white-stroke background and a cursor when it gains focus, and
 * calls validateSurname when it loses focus.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.R;

class SurnameFocusListener implements View.OnFocusChangeListener {
    final AddressEditFragment fragment;

    SurnameFocusListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.surnameInput.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            fragment.surnameInput.setCursorVisible(true);
        } else {
            fragment.validateSurname();
        }
    }
}
