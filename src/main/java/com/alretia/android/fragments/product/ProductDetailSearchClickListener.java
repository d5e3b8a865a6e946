package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

/**
 * Search button on the product detail screen, which opens the search screen.
 */
class ProductDetailSearchClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    ProductDetailSearchClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Goes through the activity singleton, so it works the same whichever fragment holds this
        // listener.
        MainActivity.instance.showSearch();
    }
}
