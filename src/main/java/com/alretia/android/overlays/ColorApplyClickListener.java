package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;

/**
 * Commits the working selection to the search state and reruns the product search.
 */
class ColorApplyClickListener implements View.OnClickListener {
    final FilterColorOverlay overlay;

    ColorApplyClickListener(FilterColorOverlay overlay) {
        this.overlay = overlay;
    }

    /**
     * These are the same steps as the brand apply, with colour ids in place of brand ids.
     */
    @Override
    public void onClick(View v) {
        // Hands over the same list object rather than a copy, so the search state and this overlay
        // share it afterwards.
        SearchState.getInstance().searchParameters.colors = overlay.selectedColorIds;

        // Takes care of hiding the fragment
        MainActivity.instance.getSupportFragmentManager().popBackStack();

        // Show a progress dialog and trigger the new search
        LoadingDialogs.showProgressFromContext(MainActivity.instance);
        // The search is started first; paging is then re-enabled and the filter panel closed.
        SearchState.getInstance().search(true, overlay.parentFragment.productFragment.productLoadCallback);
        overlay.parentFragment.productFragment.isLastPageReached = false;
        // The flag is cleared together with hiding the overlay, so the two stay in agreement.
        overlay.parentFragment.productFragment.isFilterOpen = false;
        overlay.parentFragment.productFragment.setFilterOverlayVisible(false);
    }
}
