package com.alretia.android.fragments.product;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Applies each animated value as the description's layout height. It has the same body as the
 * expand listener, though it is attached to the growing animation.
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
