/*
 * A text view showing the customer's basket item count, hidden when the count is zero or less. It
 * reads the count on construction (skipped in the layout editor) and again on each attach. While
 * attached, it listens for local CART_UPDATED broadcasts through a CartUpdateReceiver that holds
 * this view.
 */
package com.alretia.android.extensions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;

public class SynchronizedTextView extends TextView {

    private BroadcastReceiver cartReceiver;

    public SynchronizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!isInEditMode())
            updateItemCount();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateItemCount();
        cartReceiver = new CartUpdateReceiver(this);
        LocalBroadcastManager.getInstance(MainActivity.appContext).registerReceiver(cartReceiver, new IntentFilter("CART_UPDATED"));
    }

    final void updateItemCount() {
        this.setText(String.valueOf(Customer.current().itemsInBasket));
        this.setVisibility(Customer.current().itemsInBasket > 0 ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the receiver created at attach, so each attach/detach pair adds and removes one
        // registration.
        LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(cartReceiver);
    }
}
