/*
 * Opens a product's detail screen when a product list row is tapped. onClick fills a new
 * ProductDetailFragment with the product and variant ids and the adapter's list fragment. It then
 * adds the fragment over the content frame with slide animations and a back-stack entry, so the
 * back key returns to the list.
 */
package com.alretia.android.adapters;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.ProductDetailFragment;
import com.alretia.android.models.Product;
import com.alretia.android.models.ProductDetailParameters;

class ProductClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final Product product;
    ProductClickListener(ProductListAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }
    @Override
    public void onClick(View v) {
        final ProductDetailFragment productDetailsFragment = new ProductDetailFragment();
        productDetailsFragment.productParameters = new ProductDetailParameters();
        productDetailsFragment.productParameters.productId = this.product.id;
        productDetailsFragment.productParameters.variantId = this.product.variantId;

        // This is the one difference from the brand listener: details opened here can use the list
        // fragment it was opened from.
        productDetailsFragment.productListFragment = adapter.fragment;

        // Adding instead of replacing leaves the list fragment in place beneath the details.
        MainActivity.instance.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .add(R.id.slidingmenu_contentframe, productDetailsFragment)
                .addToBackStack("ProductList").commit();
    }
}
