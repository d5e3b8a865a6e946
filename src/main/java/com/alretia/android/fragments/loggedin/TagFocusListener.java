/*
 * On focus, the address title field takes the white-stroke background and shows its cursor; on
 * blur, the fragment's validateTitle checks it.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.R;

class TagFocusListener implements View.OnFocusChangeListener {
    final AddressEditFragment fragment;

    TagFocusListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.addressTitleInput.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            fragment.addressTitleInput.setCursorVisible(true);
        } else {
            fragment.validateTitle();
        }
    }
}
