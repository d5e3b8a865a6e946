package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;

/**
 * Pops the back stack back to the "ProductList" entry, with flag 1 passed to the manager.
 */
class ProductListBackListener implements View.OnClickListener {
    final AddedToCartOverlay fragment;

    ProductListBackListener(AddedToCartOverlay fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.getSupportFragmentManager().popBackStack("ProductList", 1);
    }
}
