/*
 * Opens the brand filter screen inside the filter overlay's filterContainer, with slide
 * animations.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

class BrandFilterClickListener implements View.OnClickListener {
	final FilterOverlay overlay;

	BrandFilterClickListener(FilterOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View view) {
		BrandFilterFragment brandF = new BrandFilterFragment();
		// Set before the commit so the new screen can reach the filter overlay once it is shown.
		brandF.host = this.overlay;
		// setCustomAnimations comes before replace so the slides apply to it. The named back stack
		// entry lets Back slide the filter list in again.
		MainActivity.instance.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.filterContainer, brandF).addToBackStack("FilterOverlayBrand").commit();
	}
}
