/*
 * Commits the working sort id to the shared search parameters, pops the overlay, shows a progress
 * dialog and reruns the search through host's product fragment. It then resets that fragment's
 * paging and filter flags.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;

class SortApplyListener implements View.OnClickListener {
    final SortFragment fragment;

    SortApplyListener(SortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A value of -1, set by clean or by deselecting, is written as is.
        SearchState.getInstance().searchParameters.sortType = fragment.selectedSortId;

        MainActivity.instance.getSupportFragmentManager().popBackStack();

        LoadingDialogs.showProgressFromContext(MainActivity.instance);

        SearchState.getInstance().search(true, fragment.host.productFragment.productLoadCallback);
        fragment.host.productFragment.isLastPageReached = false;
        fragment.host.productFragment.isFilterOpen = false;
        fragment.host.productFragment.setFilterOverlayVisible(false);
    }
}
