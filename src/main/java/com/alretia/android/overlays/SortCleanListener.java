/*
 * Sets the working sort id to -1 and rebuilds the rows so their check marks follow it. The shared
 * sortType is not touched here.
 */
package com.alretia.android.overlays;

import android.view.View;

class SortCleanListener implements View.OnClickListener {
    final SortFragment fragment;

    SortCleanListener(SortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.selectedSortId = -1;

        // Deselect all views by rebuilding the list
        fragment.optionsContainer.removeAllViews();
        fragment.populateOptions();
    }
}
