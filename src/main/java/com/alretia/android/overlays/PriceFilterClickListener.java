/*
 * Opens the price filter screen inside the filter overlay's filterContainer, sliding in from the
 * right.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

class PriceFilterClickListener implements View.OnClickListener {
	final FilterOverlay overlay;

	PriceFilterClickListener(FilterOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View view) {
		PriceFilterFragment priceF = new PriceFilterFragment();
		// Set before the commit so the screen can reach the overlay.
		priceF.host = this.overlay;
		// The named back stack entry lets Back slide the filter list in again.
		MainActivity.instance.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.filterContainer, priceF).addToBackStack("FilterOverlayPrice").commit();
	}
}
