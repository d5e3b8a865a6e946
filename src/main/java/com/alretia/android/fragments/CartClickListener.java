/*
 * Click handler for the brands screen's cart button that opens the basket through the shared main
 * activity instance.
 */
package com.alretia.android.fragments;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class CartClickListener implements View.OnClickListener {

    final BrandsFragment fragment;

    CartClickListener(BrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.showBasket();
    }
}
