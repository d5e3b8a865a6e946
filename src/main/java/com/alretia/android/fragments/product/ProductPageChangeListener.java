package com.alretia.android.fragments.product;

import android.support.v4.view.ViewPager;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductDetailsCallback callback;

    ProductPageChangeListener(ProductDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Called when the selected page changes; it keeps the page indicators in step with the pager.
     */
    @Override
    public void onPageSelected(int i) {
        callback.fragment.updateImageIndicators();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
