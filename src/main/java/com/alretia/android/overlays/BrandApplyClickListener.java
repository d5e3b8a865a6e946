/*
 * Applies the brand filter when its button is tapped. The fragment's working selection becomes the
 * search's brand list, the overlay closes, a progress dialog shows and a new search runs. Paging
 * and filter-open state on the product screen are then reset.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;

class BrandApplyClickListener implements View.OnClickListener {
    final BrandFilterFragment owner;

    BrandApplyClickListener(final BrandFilterFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Stores the fragment's own list object rather than a copy, so the search state and the
        // fragment share it from here on.
        SearchState.getInstance().searchParameters.brands = owner.selectedBrandIds;
        MainActivity.instance.getSupportFragmentManager().popBackStack();

        LoadingDialogs.showProgressFromContext(MainActivity.instance);
        // The product fragment's callback receives the results; the progress dialog shown above
        // stays up until something dismisses it.
        SearchState.getInstance().search(true, owner.host.productFragment.productLoadCallback);
        owner.host.productFragment.isLastPageReached = false;
        owner.host.productFragment.isFilterOpen = false;
        owner.host.productFragment.setFilterOverlayVisible(false);

    }


}
