/*
 * Drives the description's collapse animation. toggleDescriptionHeight attaches it to a
 * ValueAnimator that runs from the current height down to 150dp. Each frame's integer becomes the
 * description view's layout height, and requestLayout applies it.
 */
package com.alretia.android.fragments.product;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Applies each animated value as the description's layout height while it shrinks.
 */
class CollapseHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final ProductDetailFragment parent;
	
	CollapseHeightUpdateListener(ProductDetailFragment p) {
		parent = p;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		int val = (Integer) valueAnimator.getAnimatedValue();

		ViewGroup.LayoutParams layoutParams = parent.productDetailHtmlView
				.getLayoutParams();

		layoutParams.height = val;
		parent.productDetailHtmlView.requestLayout();
	}

}
