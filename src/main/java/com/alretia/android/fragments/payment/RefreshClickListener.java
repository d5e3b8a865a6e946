package com.alretia.android.fragments.payment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final PaymentFragment fragment;

    RefreshClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reloads the address list when tapped.
     */
    @Override
    public void onClick(View view) {
        this.fragment.openAddresses();
    }
}
