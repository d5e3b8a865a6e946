package com.alretia.android.fragments.product;

import android.util.TypedValue;
import android.view.View;

/**
 * Flips the expanded flag before calling toggleDescriptionHeight, which reads it. The 20 dp value
 * computed here is never used.
 */
class ToggleDescriptionClickListener implements View.OnClickListener {

	final ProductDetailFragment parent;

	ToggleDescriptionClickListener(ProductDetailFragment p) {
		parent = p;
	}
	
	@Override
	public void onClick(View v) {
		
		float collapsedHeight = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20f, parent.getResources()
						.getDisplayMetrics());
		
		int collapsedHeightI = Math.round(collapsedHeight);
		
		if (!parent.descriptionExpanded) {
			parent.descriptionExpanded = true;
			parent.toggleDescriptionHeight();

		} else {
			parent.descriptionExpanded = false;
			parent.toggleDescriptionHeight();

		}
	}

}
