/*
 * Opens a product's detail screen when a row in a brand listing is tapped: onClick builds a
 * ProductDetailFragment carrying the product and variant ids, then adds it over the content frame
 * through the main activity's fragment manager.
 */
package com.alretia.android.adapters;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.ProductDetailFragment;
import com.alretia.android.models.Product;
import com.alretia.android.models.ProductDetailParameters;

class BrandProductClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final Product product;
    BrandProductClickListener(ProductListAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        final ProductDetailFragment productDetailsFragment = new ProductDetailFragment();
        productDetailsFragment.productParameters = new ProductDetailParameters();
        productDetailsFragment.productParameters.productId = this.product.id;
        productDetailsFragment.productParameters.variantId = this.product.variantId;

        // Using add instead of replace leaves the list in the container underneath, and the
        // back-stack entry lets the back key pop the details using the last two slide animations.
        MainActivity.instance.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .add(R.id.slidingmenu_contentframe, productDetailsFragment)
                .addToBackStack("Brands").commit();
    }
}
