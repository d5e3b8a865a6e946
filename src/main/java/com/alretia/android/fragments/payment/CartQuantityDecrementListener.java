/*
 * Lowers one cart item's quantity by one through CartFragment.updateQuantity; any lower bound is
 * left to that method, so an item at qty 1 asks for 0.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.models.CartItem;

class CartQuantityDecrementListener implements View.OnClickListener {
    final CartFragment fragment;
    final CartItem item;

    CartQuantityDecrementListener(CartFragment fragment, CartItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.fragment.updateQuantity(this.item, this.item.qty - 1);
    }
}
