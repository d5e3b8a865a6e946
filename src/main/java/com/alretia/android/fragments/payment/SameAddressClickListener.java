/*
 * Toggles PaymentFragment.sameAddressSelected on each tap. It keeps the checkbox image and the
 * invoice address layout in step: the layout is hidden while the flag is true and shown while it
 * is false.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.R;

// Farkli bir adres mi
class SameAddressClickListener implements View.OnClickListener {
    final PaymentFragment fragment;

    SameAddressClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is read before it is flipped, so the branch taken describes the state being
        // left.
        if (fragment.sameAddressSelected) {
            // selected
            fragment.sameAddressSelected = false;
            fragment.sameAddressCheckbox.setImageResource(R.drawable.common_checkbox_passive);
            fragment.invoiceAddressLayout.setVisibility(View.VISIBLE);
        } else {
            // deselected
            fragment.sameAddressSelected = true;
            fragment.sameAddressCheckbox.setImageResource(R.drawable.common_checkbox_active);
            fragment.invoiceAddressLayout.setVisibility(View.GONE);
        }

    }

}
