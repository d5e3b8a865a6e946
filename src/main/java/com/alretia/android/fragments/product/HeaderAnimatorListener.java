/*
 * Drives the product list's collapsing header on each animation frame. The animated float is
 * applied as the Y translation of both the header row and the recycler view, so they slide
 * together. The recycler's height is then recomputed so the list still fills the container below
 * the moving header.
 */
package com.alretia.android.fragments.product;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class HeaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ProductListFragment productListFragment;

    HeaderAnimatorListener(ProductListFragment productListFragment) {
        this.productListFragment = productListFragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float headerY = (Float) valueAnimator.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper.setTranslationY(productListFragment.headerRow, headerY);
        com.nineoldandroids.view.ViewHelper.setTranslationY(productListFragment.productsRecyclerView, headerY);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) productListFragment.productsRecyclerView.getLayoutParams();
        // Example: container 1000 px, header 120 px. At headerY 0 the height is 1000 - 0 - 120 =
        // 880. At headerY -120 it is 1000 + 120 - 120 = 1000, so the list grows by exactly what
        // the header gives up.
        params.height = productListFragment.productsContainer.getHeight() - (int) headerY - productListFragment.headerRow.getHeight();
        productListFragment.productsRecyclerView.requestLayout();
    }
}
