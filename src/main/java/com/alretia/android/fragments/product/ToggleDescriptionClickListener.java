/*
 * Handles taps on the more-detail button. Setting the flag true makes the description grow to its
 * full measured height; setting it false shrinks the description to 150dp when the text is taller
 * than that.
 */
package com.alretia.android.fragments.product;

import android.view.View;

/**
 * Flips the expanded flag before calling toggleDescriptionHeight, which reads it.
 */
class ToggleDescriptionClickListener implements View.OnClickListener {

	final ProductDetailFragment parent;

	ToggleDescriptionClickListener(ProductDetailFragment p) {
		parent = p;
	}
	
	@Override
	public void onClick(View v) {
		if (!parent.descriptionExpanded) {
			parent.descriptionExpanded = true;
			parent.toggleDescriptionHeight();

		} else {
			parent.descriptionExpanded = false;
			parent.toggleDescriptionHeight();

		}
	}

}
