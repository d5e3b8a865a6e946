/*
 * Handles taps in the brands list by starting a search for the tapped brand, then marking that row
 * as selected in the adapter.
 */
package com.alretia.android.fragments;

import android.view.View;
import android.widget.AdapterView;

class BrandItemClickListener implements AdapterView.OnItemClickListener {

    final BrandsFragment fragment;

    BrandItemClickListener(BrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the brand list are ignored.
        if (position >= 0 && position < fragment.brandsAdapter.brands.size()) {
            fragment.selectBrand(fragment.brandsAdapter.brands.get(position));
            // The selection is recorded after selectBrand starts the search, and the redraw that
            // follows lets the adapter highlight the new row.
            fragment.brandsAdapter.selectedPosition = position;
            fragment.brandsAdapter.notifyDataSetChanged();
        }
    }
}
