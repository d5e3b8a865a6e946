/*
 * Back handler for the sort overlay. It pops the top back-stack entry without writing the working
 * sort id anywhere.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class SortBackListener implements View.OnClickListener {
    final SortFragment fragment;

    SortBackListener(SortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }
}
