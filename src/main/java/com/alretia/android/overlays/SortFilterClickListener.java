/*
 * Opens the sort order screen inside the filter overlay's filterContainer, sliding in from the
 * right.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

class SortFilterClickListener implements View.OnClickListener {
	final FilterOverlay overlay;

	SortFilterClickListener(FilterOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View view) {
		SortFragment sortF = new SortFragment();
		// Set before the commit so the screen can reach the overlay.
		sortF.host = this.overlay;
		// Kept on the back stack, so Back slides the filter list in again.
		MainActivity.instance.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.filterContainer, sortF).addToBackStack("FilterOverlaySort").commit();
	}
}
