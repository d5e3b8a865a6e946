/*
 * Watches product list scrolling to hide the header on fast downward scrolls and show it on any
 * upward scroll. It copies the layout manager's position counts into the fragment and requests the
 * next page when the end of the list is visible.
 */
package com.alretia.android.fragments.product;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;

class ProductScrollListener extends OnScrollListener {
    final ProductListFragment productListFragment;

    ProductScrollListener(ProductListFragment productListFragment) {
        this.productListFragment = productListFragment;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        // Downward steps of 50 px or less, and dy of 0, leave the header unchanged.
        if(dy > 50) {
            productListFragment.hideHeader();
        } else if (dy < 0 ) {
            productListFragment.showHeader();
        }

        // These reads need gridLayoutManager to be the manager currently attached; the fragment
        // replaces it on tablet configuration changes.
        productListFragment.firstVisibleItem = productListFragment.gridLayoutManager.findFirstVisibleItemPosition();
        productListFragment.totalItemCount = productListFragment.gridLayoutManager.getItemCount();
        productListFragment.childCount = productListFragment.gridLayoutManager.getChildCount();

        // load the next page once the end of the list is visible
        if(!productListFragment.isLoadingMore && !productListFragment.isLastPageReached && productListFragment.firstVisibleItem + productListFragment.childCount >= productListFragment.totalItemCount) {
            // Example: first visible 18, 6 children, 24 items gives 24 >= 24, so a page is
            // requested. Setting the flag blocks repeat requests; this listener never clears it.
            productListFragment.isLoadingMore = true;

            LoadingDialogs.showProgressFromContext(MainActivity.instance);
            SearchState.getInstance().search(false, productListFragment.productLoadCallback);
        }
    }
}
