/*
 * Commits the price selection. The working range list becomes the shared search parameter, the
 * overlay is popped, a progress dialog shows, and a fresh search runs with the product list's load
 * callback.
 */
package com.alretia.android.overlays;

import android.util.Log;
import android.view.View;

import com.analytics.logging.Logger;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;

class PriceApplyListener implements View.OnClickListener {
    final PriceFilterFragment fragment;

    PriceApplyListener(PriceFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SearchState.getInstance().searchParameters.priceRanges = fragment.selectedRanges;

        Logger.log(Log.ASSERT, "Price Ranges : ", SearchState.getInstance().searchParameters.priceRanges.toString());

        MainActivity.instance.getSupportFragmentManager().popBackStack();

        LoadingDialogs.showProgressFromContext(MainActivity.instance);

        SearchState.getInstance().search(true, fragment.host.productFragment.productLoadCallback);
        // Right after the search starts, the product fragment's paging and filter flags are reset
        // and its filter overlay is hidden.
        fragment.host.productFragment.isLastPageReached = false;
        fragment.host.productFragment.isFilterOpen = false;
        fragment.host.productFragment.setFilterOverlayVisible(false);
    }
}
