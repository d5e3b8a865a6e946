/*
 * Advances the product image pager one page with a smooth scroll, reaching the pager through the
 * callback's fragment.
 */
package com.alretia.android.fragments.product;

import android.view.View;

class NextPictureListener implements View.OnClickListener {
    final ProductDetailsCallback callback;

    NextPictureListener(ProductDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.productImagePager.setCurrentItem(callback.fragment.productImagePager.getCurrentItem() + 1, true);
    }
}
