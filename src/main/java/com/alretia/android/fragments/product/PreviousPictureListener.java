/*
 * Moves the product image pager back one page with a smooth scroll. The pager starts at
 * pictures.size() × 1000, which leaves room before position 0.
 */
package com.alretia.android.fragments.product;

import android.view.View;

class PreviousPictureListener implements View.OnClickListener {
    final ProductDetailsCallback callback;

    PreviousPictureListener(ProductDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.productImagePager.setCurrentItem(callback.fragment.productImagePager.getCurrentItem() - 1, true);
    }
}
