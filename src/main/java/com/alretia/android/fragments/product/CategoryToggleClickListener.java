package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

/**
 * The cart button opens the basket, whatever the class name suggests.
 */
class CategoryToggleClickListener implements View.OnClickListener {
    final ProductListFragment productListFragment;

    CategoryToggleClickListener(ProductListFragment productListFragment) {
        this.productListFragment = productListFragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.showBasket();
    }
}
