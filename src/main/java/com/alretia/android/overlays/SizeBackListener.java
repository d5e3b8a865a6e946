/*
 * Back handler for the size overlay. It pops the top back-stack entry; size taps made so far stay
 * in the fragment's working list and are not applied.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class SizeBackListener implements View.OnClickListener {
    final SizeFilterFragment fragment;

    SizeBackListener(SizeFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }
}
