/*
 * Reacts to focus changes on the security code field. Gaining focus restores the white-stroke
 * frame and shows the cursor, and losing focus runs PaymentFragment.validateSecurityCode.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.R;

// Kartin arka yuzundeki 3 rakam
class SecurityCodeFocusListener implements View.OnFocusChangeListener {
    final PaymentFragment fragment;

    SecurityCodeFocusListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) { // seçili mi
            fragment.securityCodeFrame.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            fragment.securityCodeInput.setCursorVisible(true);
        } else {
            // Validation runs only when focus leaves the field, not on each keystroke.
            fragment.validateSecurityCode();
        }
    }

}
