/*
 * Stands for one size of one colour variant, both fixed at construction. A tap passes that size's
 * matrixId and its colour variant to the fragment's updateFavoriteState; only the matrix ID is
 * read from the size detail.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.models.ProductDetail;

class SizeClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;
    final ProductDetail.ProductColorSize.SizeDetail detail;
    final ProductDetail.ProductColorSize colorVariant;

    SizeClickListener(ProductDetailFragment fragment, ProductDetail.ProductColorSize.SizeDetail detail, ProductDetail.ProductColorSize colorVariant) {
        this.fragment = fragment;
        this.detail = detail;
        this.colorVariant = colorVariant;
    }

    @Override
    public void onClick(View view) {
        fragment.updateFavoriteState(detail.matrixId, colorVariant);
    }
}
