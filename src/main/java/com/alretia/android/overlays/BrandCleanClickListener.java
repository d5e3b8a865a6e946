/*
 * Clears every pending brand choice and redraws the list. The search's stored brands stay
 * unchanged until Apply runs.
 */
package com.alretia.android.overlays;

import android.view.View;

import java.util.ArrayList;

class BrandCleanClickListener implements View.OnClickListener {
    final BrandFilterFragment owner;

    BrandCleanClickListener(final BrandFilterFragment owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.selectedBrandIds = new ArrayList<>();
        // The rows must be removed first because populateOptions only appends, so skipping this
        // would list each brand twice.
        owner.optionsContainer.removeAllViews();
        owner.populateOptions();
    }
}
