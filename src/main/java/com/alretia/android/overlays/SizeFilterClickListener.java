/*
 * Opens the size filter screen inside the filter overlay's filterContainer, sliding in from the
 * right.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

class SizeFilterClickListener implements View.OnClickListener {
	final FilterOverlay overlay;

	SizeFilterClickListener(FilterOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View view) {
		SizeFilterFragment sizeF = new SizeFilterFragment();
		// Set before the commit so the screen can reach the overlay.
		sizeF.host = this.overlay;
		// Adding to the back stack means Back reverses the slide and shows the filter list.
		MainActivity.instance.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.filterContainer, sizeF).addToBackStack("FilterOverlaySize").commit();
	}
}
