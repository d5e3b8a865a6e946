/*
 * Selects the cancel-terms tab: the detail and model-info tab backgrounds become passive and this
 * tab's becomes active. The shared StaticPageStore.content, rather than product text, is passed to
 * setDescriptionHtml.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.share.StaticPageStore;

class ShowCancelTermsTabListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    ShowCancelTermsTabListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.productDetailButton.setBackgroundResource(R.drawable.productdetail_tab_passive);
        fragment.modelMeasureButton.setBackgroundResource(R.drawable.productdetail_tab_passive);
        fragment.cancelTermsButton.setBackgroundResource(R.drawable.productdetail_tab_active);
        fragment.setDescriptionHtml(StaticPageStore.content);
    }
}
