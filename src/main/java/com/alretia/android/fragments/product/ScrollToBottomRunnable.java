/*
 * When run, scrolls the detail fragment's mainScrollView to its bottom with
 * fullScroll(FOCUS_DOWN), so the scroll can be queued to run later.
 */
package com.alretia.android.fragments.product;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {
    final ProductDetailFragment productFragment;

    ScrollToBottomRunnable(ProductDetailFragment productFragment) {
        this.productFragment = productFragment;
    }

    @Override
    public void run() {
        productFragment.mainScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
