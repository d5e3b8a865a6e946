/*
 * Flips PaymentFragment.termsAccepted on each tap and sets the checkbox image to match it: the
 * active drawable when the flag ends up true, the passive one when it ends up false.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.R;

// Sartlari onayliyorum checkbox
class AcceptTermsClickListener implements View.OnClickListener {
    final PaymentFragment fragment;

    AcceptTermsClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The image is only ever set from the new flag value, so the flag and the picture stay in
        // step.
        if (fragment.termsAccepted) {
            // selected  secili hali
            fragment.termsAccepted = false;
            fragment.acceptTermsCheckbox.setImageResource(R.drawable.common_checkbox_passive);
        } else {
            // deselected
            fragment.termsAccepted = true;
            fragment.acceptTermsCheckbox.setImageResource(R.drawable.common_checkbox_active);
        }
    }

}
