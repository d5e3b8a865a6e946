/*
 * Toggles the main activity's sliding menu when the detail screen's header menu button, wired in
 * onCreateView, is tapped.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class MenuButtonClickListener implements View.OnClickListener {

	final ProductDetailFragment parent;
	
	MenuButtonClickListener(ProductDetailFragment p) {
		parent = p;
	}
	
	@Override
	public void onClick(View v) {
		MainActivity.instance.toggleMenu();

	}
}
