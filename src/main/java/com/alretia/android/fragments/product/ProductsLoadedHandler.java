/*
 * Handles each finished product search for ProductListFragment. It resets the paging flags,
 * records the search parameters on the first result and redraws the grid and its labels from the
 * shared SearchState. It rebuilds the filter and category overlays if the fragment is resumed,
 * then closes loading dialogs.
 */
package com.alretia.android.fragments.product;

import android.util.Log;

import com.analytics.logging.Logger;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.SearchParameters;
import com.alretia.android.overlays.CategoryFilterOverlay;
import com.alretia.android.overlays.FilterOverlay;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchResultListener;
import com.alretia.android.share.SearchState;

class ProductsLoadedHandler implements SearchResultListener {
    final ProductListFragment owner;

    ProductsLoadedHandler(ProductListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Integer productCount, Boolean hasMore) {
        Logger.log(Log.ASSERT, "Success", SearchState.getInstance().products.size() + " products returned.");

        // Clearing isLoadingMore allows the next page request; a productCount of 0 marks the last
        // page, e.g. 0 sets isLastPageReached and 20 clears it.
        owner.isLoadingMore = false;
        owner.isLastPageReached = productCount == 0;

        // A null searchParameters marks the first result; it is initialised from SearchState's
        // parameters then, not on later pages.
        boolean isFirstPage = owner.searchParameters == null;
        if (isFirstPage) {
            owner.searchParameters = new SearchParameters();
            owner.searchParameters.initWithParameters(SearchState.getInstance().searchParameters);
        }

        owner.productAdapter.notifyDataSetChanged();
        owner.updateBreadcrumb();
        owner.updateSearchInfo();
        owner.updateFilterTags();
        owner.totalCountText.setText(SearchState.getInstance().totalCount + " ürün");

        // Fragment transactions are committed only while resumed, since a commit after the
        // activity has saved its state throws IllegalStateException.
        if (owner.isResumed()) {
            FilterOverlay f = new FilterOverlay();
            f.productFragment = owner;
            MainActivity.instance.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.filterContainer, f)
                    .commit();

            CategoryFilterOverlay cf = new CategoryFilterOverlay();
            cf.productFragment = owner;
            MainActivity.instance.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.categoryContainer, cf)
                    .commit();
        }

        LoadingDialogs.dismissAll();
    }
}
