package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

/**
 * Back button on the product detail screen, which returns to the search screen.
 */
class NavigateBackClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    NavigateBackClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.showSearch();
    }
}
