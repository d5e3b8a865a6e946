package com.alretia.android.fragments.product;

import android.support.v4.view.dp;

class ProductPageChangeListener implements dp {
    final ProductDetailsCallback callback;

    ProductPageChangeListener(ProductDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(int i, float v, int i2) {

    }

    /**
     * Called when the selected page changes; it keeps the page indicators in step with the pager.
     */
    @Override
    public void a(int i) {
        callback.fragment.updateImageIndicators();
    }

    @Override
    public void b(int i) {

    }
}
