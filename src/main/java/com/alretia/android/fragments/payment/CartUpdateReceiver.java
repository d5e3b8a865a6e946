package com.alretia.android.fragments.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Reloads the cart from the server unless a load is already running
class CartUpdateReceiver extends BroadcastReceiver {
    final CartFragment fragment;

    CartUpdateReceiver(CartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Skipping the reload while isLoading is true prevents a second request, including one caused
     * by this fragment's own CART_UPDATED broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!this.fragment.isLoading) {
            this.fragment.loadCart();
        }
    }
}
