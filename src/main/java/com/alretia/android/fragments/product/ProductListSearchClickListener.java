/*
 * Click handler on the product list that opens search through the shared MainActivity instance's
 * showSearch.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class ProductListSearchClickListener implements View.OnClickListener {
    final ProductListFragment owner;

    ProductListSearchClickListener(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.showSearch();
    }
}
