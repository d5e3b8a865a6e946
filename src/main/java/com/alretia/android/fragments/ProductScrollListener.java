/*
 * Pages the tablet brand product grid. On each scroll it checks whether the last item is visible.
 * If no request is running and the brand is not exhausted, it asks the shared search state for the
 * next page, and BrandProductsCallback handles the result.
 */
package com.alretia.android.fragments;

import android.support.v7.widget.RecyclerView;

import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;

class ProductScrollListener extends RecyclerView.OnScrollListener {

    final BrandsFragment fragment;

    ProductScrollListener(BrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        Integer firstVisibleItem = fragment.productsLayoutManager.findFirstVisibleItemPosition();
        Integer totalItemCount = fragment.productsLayoutManager.getItemCount();
        Integer visibleItemCount = fragment.productsLayoutManager.getChildCount();
        // Load the next page once the end of the list comes into view
        if (!fragment.loadingBrandProducts && !fragment.allProductsLoaded) {
            // For example, a first visible position of 12 plus 8 visible items reaches 20 of 20
            // items and triggers a load. The flag set next blocks repeat requests until the
            // callback clears it.
            if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                fragment.loadingBrandProducts = true;
                LoadingDialogs.showProgress();
                SearchState.getInstance().search(false, fragment.productsCallback);
            }
        }

    }
}
