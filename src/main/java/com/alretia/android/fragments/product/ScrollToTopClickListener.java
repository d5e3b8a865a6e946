/*
 * Scrolls the detail page's main ScrollView back to its top when the back-to-top button, wired in
 * initViews, is tapped.
 */
package com.alretia.android.fragments.product;

import android.view.View;
import android.widget.ScrollView;

class ScrollToTopClickListener implements View.OnClickListener {

	final ProductDetailFragment parent;
	
	ScrollToTopClickListener(ProductDetailFragment p) {
		parent = p;
	}
	
	@Override
	public void onClick(View v) {
		parent.mainScrollView.fullScroll(ScrollView.FOCUS_UP);
	}

}
