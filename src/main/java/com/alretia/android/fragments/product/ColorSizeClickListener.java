/*
 * Reloads the product detail for one colour variant when the view it is set on is tapped, passing
 * that variant's ID to ProductDetailFragment.loadProductDetails.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.models.ProductDetail;

class ColorSizeClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;
    final ProductDetail.ProductColorSize colorVariant;

    ColorSizeClickListener(ProductDetailFragment fragment, ProductDetail.ProductColorSize colorVariant) {
        this.fragment = fragment;
        this.colorVariant = colorVariant;
    }

    @Override
    public void onClick(View view) {
        fragment.loadProductDetails(colorVariant.variantID);
    }
}
