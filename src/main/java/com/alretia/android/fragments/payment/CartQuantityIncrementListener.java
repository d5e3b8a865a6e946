/*
 * Raises one cart item's quantity by one through CartFragment.updateQuantity; qty is read at click
 * time, so an item at 3 asks for 4.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.models.CartItem;

class CartQuantityIncrementListener implements View.OnClickListener {
    final CartFragment fragment;
    final CartItem item;

    CartQuantityIncrementListener(CartFragment fragment, CartItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.fragment.updateQuantity(this.item, this.item.qty + 1);
    }
}
