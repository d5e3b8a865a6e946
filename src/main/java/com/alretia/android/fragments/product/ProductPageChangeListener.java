/*
 * Refreshes the product detail fragment's image indicators each time the pager selects a page.
 * Scroll progress and scroll state changes are ignored.
 */
package com.alretia.android.fragments.product;

import android.support.v4.view.ViewPager;

class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductDetailsCallback callback;

    ProductPageChangeListener(ProductDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        callback.fragment.updateImageIndicators();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
