/*
 * Handles a tap on the sub-category link of a product detail page by narrowing the shared search
 * to that one sub-category and running it. The color, brand, size and price lists get fresh empty
 * instances and the keyword and sort are reset before the product's category id is added. A
 * progress dialog is shown before the search starts.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;

import java.util.ArrayList;

class SubCategoryFilterClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    SubCategoryFilterClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoadingDialogs.showProgressFromContext(MainActivity.instance);
        SearchState.getInstance().searchParameters.colors = new ArrayList<>();
        SearchState.getInstance().searchParameters.brands = new ArrayList<>();
        SearchState.getInstance().searchParameters.sizes = new ArrayList<>();
        SearchState.getInstance().searchParameters.sortType = -1;
        SearchState.getInstance().searchParameters.priceRanges = new ArrayList<>();
        SearchState.getInstance().searchParameters.keyword = "";
        SearchState.getInstance().searchParameters.subCategories = new ArrayList<>();
        // The subCategories list was just replaced, so the product's categoryViewModel id becomes
        // the only sub-category filter.
        SearchState.getInstance().searchParameters.subCategories.add(fragment.productDetail.categoryViewModel.id);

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
