/*
 * The basket is reached through the static MainActivity.instance, not through the fragment this
 * listener is built with.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

/**
 * A tap opens the basket.
 */
class ProductDetailCartClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    ProductDetailCartClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.showBasket();
    }
}
