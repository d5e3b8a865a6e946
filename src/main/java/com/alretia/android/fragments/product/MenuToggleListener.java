package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

/**
 * Despite its name, a tap opens the basket, not the menu.
 */
class MenuToggleListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    MenuToggleListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.showBasket();
    }
}
