package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

/**
 * The logo click goes home.
 */
class ProductListLogoClickListener implements View.OnClickListener {
    final ProductListFragment productListFragment;

    ProductListLogoClickListener(ProductListFragment productListFragment) {
        this.productListFragment = productListFragment;
    }

    @Override
    public void onClick(View v) {
        // This is the same home action as on the detail screen, and the activity handles it.
        MainActivity.instance.showHome();
    }
}
