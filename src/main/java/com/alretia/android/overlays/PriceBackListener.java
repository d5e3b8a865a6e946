/*
 * Back button handler for the price overlay. It pops the top back-stack entry and leaves both the
 * working and the shared price ranges unchanged.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class PriceBackListener implements View.OnClickListener {
    final PriceFilterFragment fragment;

    PriceBackListener(PriceFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }
}
