/*
 * Forwards the tap to showBasket on the static MainActivity.instance and ignores the clicked view,
 * so the same listener can serve any button.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

/**
 * The cart button opens the basket.
 */
class ProductListCartClickListener implements View.OnClickListener {
    final ProductListFragment productListFragment;

    ProductListCartClickListener(ProductListFragment productListFragment) {
        this.productListFragment = productListFragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.showBasket();
    }
}
