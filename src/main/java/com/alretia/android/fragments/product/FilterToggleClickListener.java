package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

/**
 * The logo click goes home, whatever the class name suggests.
 */
class FilterToggleClickListener implements View.OnClickListener {
    final ProductListFragment productListFragment;

    FilterToggleClickListener(ProductListFragment productListFragment) {
        this.productListFragment = productListFragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.showHome();
    }
}
