package com.alretia.android.fragments.product;

class ScrollToBottomRunnable implements Runnable {
    final ProductDetailFragment productFragment;

    ScrollToBottomRunnable(ProductDetailFragment productFragment) {
        this.productFragment = productFragment;
    }

    @Override
    public void run() {
        // 130 is View.FOCUS_DOWN
        productFragment.mainScrollView.fullScroll(130);
    }
}
