/*
 * Selects the model-info tab and passes productDetail.modelInfo to setDescriptionHtml.
 * ProductDetailsCallback hides this tab's button when modelInfo is null or empty, so productDetail
 * must be set first.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.R;

class ShowModelInfoTabListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    ShowModelInfoTabListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.productDetailButton.setBackgroundResource(R.drawable.productdetail_tab_passive);
        fragment.modelMeasureButton.setBackgroundResource(R.drawable.productdetail_tab_active);
        fragment.cancelTermsButton.setBackgroundResource(R.drawable.productdetail_tab_passive);
        fragment.setDescriptionHtml(fragment.productDetail.modelInfo);
    }
}
