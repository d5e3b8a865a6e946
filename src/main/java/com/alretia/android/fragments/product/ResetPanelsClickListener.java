/*
 * Click handler that closes both the category and filter panels of the product list, clearing
 * their open flags first so later toggles start from closed.
 */
package com.alretia.android.fragments.product;

import android.view.View;

class ResetPanelsClickListener implements View.OnClickListener {
    final ProductListFragment owner;
    ResetPanelsClickListener(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.isCategoryOpen = false;
        owner.isFilterOpen = false;
        owner.setCategoryOverlayVisible(false);
        owner.setFilterOverlayVisible(false);
    }
}
