/*
 * Empties the overlay's color choice by giving it a new empty list, then rebuilds every option row
 * so that none is shown as checked.
 */
package com.alretia.android.overlays;

import android.view.View;

import java.util.ArrayList;

class ColorCleanClickListener implements View.OnClickListener {
    final FilterColorOverlay overlay;

    ColorCleanClickListener(FilterColorOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        overlay.selectedColorIds = new ArrayList<Integer>();
        overlay.optionsContainer.removeAllViews();
        // populateOptions only appends rows, so the old rows must be removed first or each one
        // would appear twice.
        overlay.populateOptions();
    }
}
