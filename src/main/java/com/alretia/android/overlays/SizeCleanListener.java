/*
 * Clears the working size selection. The shared sizes parameter is left untouched until apply.
 */
package com.alretia.android.overlays;

import android.view.View;

import java.util.ArrayList;

class SizeCleanListener implements View.OnClickListener {
    final SizeFilterFragment fragment;

    SizeCleanListener(SizeFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectedSizeIds = new ArrayList<>();

        // Deselect all views by rebuilding the list
        fragment.optionsContainer.removeAllViews();
        // populateOptions only appends rows, so the container is emptied first.
        fragment.populateOptions();
    }
}
