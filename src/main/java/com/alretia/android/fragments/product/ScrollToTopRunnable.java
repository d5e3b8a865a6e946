package com.alretia.android.fragments.product;

class ScrollToTopRunnable implements Runnable {
    final ProductDetailFragment productFragment;

    ScrollToTopRunnable(ProductDetailFragment productFragment) {
        this.productFragment = productFragment;
    }

    @Override
    public void run() {
        // 130 is View.FOCUS_DOWN
        productFragment.mainScrollView.fullScroll(130);
    }
}
