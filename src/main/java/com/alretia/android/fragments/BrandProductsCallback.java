/*
 * Receives each page of brand products requested from BrandsFragment's tablet view. It closes the
 * loading dialogs and clears the in-flight flag that the scroll listener checks. It then copies
 * the new results from the shared search state into the grid adapter.
 */
package com.alretia.android.fragments;

import android.view.View;

import com.alretia.android.AlretiaApp;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchResultListener;
import com.alretia.android.share.SearchState;

class BrandProductsCallback implements SearchResultListener {

    final BrandsFragment fragment;

    BrandProductsCallback(BrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Integer resultCount, Boolean resetPages) {
        LoadingDialogs.dismissAll();
        fragment.loadingBrandProducts = false;
        // A page with zero results marks the brand as exhausted, which stops ProductScrollListener
        // from asking for more.
        fragment.allProductsLoaded = resultCount == 0;
        // Copies only the tail the adapter lacks: with 20 products shown and 40 held by the search
        // state, indices 20 to 39 are appended.
        fragment.productListAdapter.products.addAll(SearchState.getInstance().products.subList(fragment.productListAdapter.products.size(), SearchState.getInstance().products.size()));
        fragment.productListAdapter.notifyDataSetChanged();
        // The info text view is bound only on tablets, so it is touched only there.
        if (AlretiaApp.isTablet) {
            if (fragment.productListAdapter.products.size() == 0) {
                fragment.infoTextView.setVisibility(View.VISIBLE);
                fragment.infoTextView.setText("Bu markaya ait şu anda satışta olan ürün bulunamadı. Lütfen başka bir marka seçin.");
            } else {
                fragment.infoTextView.setVisibility(View.GONE);
            }
        }
    }
}
