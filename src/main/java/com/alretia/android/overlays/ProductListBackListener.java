/*
 * Click handler on the added-to-cart overlay. onClick uses the named pop, so every entry above the
 * "ProductList" entry is removed too. The stored fragment is not read.
 */
package com.alretia.android.overlays;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alretia.android.activities.MainActivity;

/**
 * Pops the back stack up to and including the "ProductList" entry.
 */
class ProductListBackListener implements View.OnClickListener {
    final AddedToCartOverlay fragment;

    ProductListBackListener(AddedToCartOverlay fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.getSupportFragmentManager().popBackStack("ProductList", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
