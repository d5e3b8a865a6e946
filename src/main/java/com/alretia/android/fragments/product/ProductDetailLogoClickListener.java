/*
 * Opens the home page through MainActivity.instance.showHome when the view it is set on is tapped.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class ProductDetailLogoClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    ProductDetailLogoClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.showHome();
    }
}
