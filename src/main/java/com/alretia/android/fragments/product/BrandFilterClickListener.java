/*
 * Handles a tap on the brand link of a product detail page by replacing the shared search filters
 * with a single-brand filter and running that search. The SearchState singleton's lists get fresh
 * empty instances and the keyword and sort are reset, so earlier color, size, price, category or
 * keyword choices do not carry over. A progress dialog is shown before the search starts.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;

import java.util.ArrayList;

class BrandFilterClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;
    BrandFilterClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoadingDialogs.showProgressFromContext(MainActivity.instance);
        // New lists are assigned rather than clear() being called, so any other holder of the old
        // lists keeps their contents.
        SearchState.getInstance().searchParameters.colors = new ArrayList<>();
        SearchState.getInstance().searchParameters.brands = new ArrayList<>();
        SearchState.getInstance().searchParameters.sizes = new ArrayList<>();
        SearchState.getInstance().searchParameters.sortType = -1;
        SearchState.getInstance().searchParameters.priceRanges = new ArrayList<>();
        SearchState.getInstance().searchParameters.keyword = "";
        SearchState.getInstance().searchParameters.mainCategories = new ArrayList<>();
        SearchState.getInstance().searchParameters.subCategories = new ArrayList<>();
        // The brands list was replaced a few lines above, so the product's brandId becomes the
        // only brand filter.
        SearchState.getInstance().searchParameters.brands.add(fragment.productDetail.brandId);

        // When opened from a product list, the search reloads that list and this page is popped;
        // otherwise the product list screen is shown.
        if(fragment.productListFragment != null) {
            SearchState.getInstance().search(true, fragment.productListFragment.productLoadCallback);
            MainActivity.instance.getSupportFragmentManager().popBackStack();
        } else {
            MainActivity.instance.showProductList(true);
        }
    }
}
