/*
 * Opens the colour filter screen inside filterContainer, with slide animations. The screen is
 * added to the back stack under a name, so Back returns to the filter list.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

class ColorFilterClickListener implements View.OnClickListener {
    final FilterOverlay overlay;

    ColorFilterClickListener(FilterOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        FilterColorOverlay colorF = new FilterColorOverlay();
        // This screen takes the overlay through parentFragment, where the other filter screens use
        // host.
        colorF.parentFragment = this.overlay;
        MainActivity.instance.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.filterContainer, colorF).addToBackStack("FilterOverlayColor").commit();
    }
}
