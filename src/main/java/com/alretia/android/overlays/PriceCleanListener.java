/*
 * Resets the price overlay to the full range.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.share.SearchState;

import java.util.ArrayList;

class PriceCleanListener implements View.OnClickListener {
    final PriceFilterFragment fragment;

    PriceCleanListener(PriceFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectedRanges = new ArrayList<Integer>();

        // Indices 0 and 8 are the first and last of the nine pins, so both thumbs go to the ends.
        fragment.priceRangeBar.setThumbIndices(0, 8);

        // The shared parameter is cleared at once, without waiting for apply.
        SearchState.getInstance().searchParameters.priceRanges = new ArrayList<>();
    }
}
