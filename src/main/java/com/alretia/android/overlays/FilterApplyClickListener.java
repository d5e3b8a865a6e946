package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;

/**
 * Commits the working selection to the search state and reruns the product search.
 */
class FilterApplyClickListener implements View.OnClickListener {
    final FilterColorOverlay overlay;

    FilterApplyClickListener(FilterColorOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        // Hands over the same list object rather than a copy, so the search state and this overlay
        // share it afterwards.
        SearchState.getInstance().searchParameters.colors = overlay.selectedColorIds;

        // Takes care of hiding the fragment
        MainActivity.instance.getSupportFragmentManager().popBackStack();

        // Show a progress dialog and trigger the new search
        LoadingDialogs.showProgressFromContext(MainActivity.instance);
        // The search must be started before loadProducts, and isFirstLoad is cleared so the load
        // is not treated as the first one.
        SearchState.getInstance().search(true, overlay.parentFragment.productFragment.menuButton);
        overlay.parentFragment.productFragment.isFirstLoad = false;
        overlay.parentFragment.productFragment.loadProducts(false);
    }
}
