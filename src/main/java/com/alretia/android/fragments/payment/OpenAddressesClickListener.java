/*
 * Click handler that passes a tap to openAddresses on the payment fragment it was built with; it
 * keeps no state beyond that reference.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

class OpenAddressesClickListener implements View.OnClickListener {
    final PaymentFragment fragment;

    OpenAddressesClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the address list when tapped.
     */
    @Override
    public void onClick(View view) {
        this.fragment.openAddresses();
    }
}
