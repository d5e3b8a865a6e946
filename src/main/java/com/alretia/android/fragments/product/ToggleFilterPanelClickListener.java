/*
 * Toggles the product list's filter panel, closing the category panel first so at most one panel
 * is open; e.g. a closed filter panel opens and an open one closes.
 */
package com.alretia.android.fragments.product;

import android.view.View;

class ToggleFilterPanelClickListener implements View.OnClickListener {
    final ProductListFragment owner;
    ToggleFilterPanelClickListener(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.isCategoryOpen = false;
        owner.setCategoryOverlayVisible(false);

        owner.isFilterOpen = !owner.isFilterOpen;
        owner.setFilterOverlayVisible(owner.isFilterOpen);
    }
}
