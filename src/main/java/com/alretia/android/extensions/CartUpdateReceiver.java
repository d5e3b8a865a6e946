/*
 * Keeps one SynchronizedTextView and calls its updateItemCount on every broadcast it receives;
 * which intents reach it depends only on where the receiver is registered.
 */
package com.alretia.android.extensions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes a basket badge when "CART_UPDATED" is broadcast.
 */
class CartUpdateReceiver extends BroadcastReceiver {
    final SynchronizedTextView textView;

    CartUpdateReceiver(SynchronizedTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.textView.updateItemCount();
    }
}
