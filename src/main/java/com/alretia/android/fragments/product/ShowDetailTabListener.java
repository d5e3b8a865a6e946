/*
 * Selects the detail tab: its background becomes active while the model-info and cancel-terms tabs
 * become passive. It passes productDetail.detail to setDescriptionHtml, so productDetail must be
 * set before a tap.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.R;

class ShowDetailTabListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    ShowDetailTabListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.productDetailButton.setBackgroundResource(R.drawable.productdetail_tab_active);
        fragment.modelMeasureButton.setBackgroundResource(R.drawable.productdetail_tab_passive);
        fragment.cancelTermsButton.setBackgroundResource(R.drawable.productdetail_tab_passive);
        fragment.setDescriptionHtml(fragment.productDetail.detail);
    }
}
