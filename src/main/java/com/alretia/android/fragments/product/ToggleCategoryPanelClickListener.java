/*
 * Toggles the product list's category panel, closing the filter panel first so at most one panel
 * is open; e.g. a closed category panel opens and an open one closes.
 */
package com.alretia.android.fragments.product;

import android.view.View;

class ToggleCategoryPanelClickListener implements View.OnClickListener {
    final ProductListFragment owner;
    ToggleCategoryPanelClickListener(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.isFilterOpen = false;
        owner.setFilterOverlayVisible(false);

        owner.isCategoryOpen = !owner.isCategoryOpen;
        owner.setCategoryOverlayVisible(owner.isCategoryOpen);
    }
}
