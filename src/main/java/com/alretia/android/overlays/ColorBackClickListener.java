/*
 * Closes the color filter overlay by popping the fragment back stack, without storing its selected
 * color ids in the search parameters.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class ColorBackClickListener implements View.OnClickListener {
    final FilterColorOverlay overlay;

    ColorBackClickListener(FilterColorOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        // Takes care of hiding the fragment
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }
}
