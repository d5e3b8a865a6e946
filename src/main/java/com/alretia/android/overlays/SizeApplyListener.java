/*
 * Commits the size selection. The working id list replaces the shared sizes parameter, the overlay
 * is popped, a progress dialog shows, and a fresh search runs with the product list's callback.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;

class SizeApplyListener implements View.OnClickListener {
    final SizeFilterFragment fragment;

    SizeApplyListener(SizeFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The list is handed over, not copied, so any later change to selectedSizeIds also reaches
        // the search parameters.
        SearchState.getInstance().searchParameters.sizes = fragment.selectedSizeIds;

        MainActivity.instance.getSupportFragmentManager().popBackStack();

        LoadingDialogs.showProgressFromContext(MainActivity.instance);

        SearchState.getInstance().search(true, fragment.host.productFragment.productLoadCallback);
        fragment.host.productFragment.isLastPageReached = false;
        fragment.host.productFragment.isFilterOpen = false;
        fragment.host.productFragment.setFilterOverlayVisible(false);
    }
}
