/*
 * Handles focus on the phone field. Gaining focus brings the white-stroke background, a cursor,
 * the dummyText view and an empty hint. Losing focus validates the phone and restores the hint.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.R;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final AddressEditFragment fragment;

    PhoneFocusListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.phoneInput.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            fragment.phoneInput.setCursorVisible(true);
            fragment.dummyText.setVisibility(View.VISIBLE);
            fragment.phoneInput.setHint("");
        } else {
            fragment.validatePhone();

            // dummyText stays visible after focus leaves only when getPhoneDigits finds at least
            // one digit in the field.
            fragment.dummyText.setVisibility(fragment.getPhoneDigits(fragment.phoneInput).length() == 0 ?
                    View.GONE : View.VISIBLE);
            fragment.phoneInput.setHint("Telefon");
        }
    }
}
