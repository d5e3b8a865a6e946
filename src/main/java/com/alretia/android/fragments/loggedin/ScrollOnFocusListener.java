/*
 * When a view that uses this listener gains focus, schedules a ScrollRunnable on the fragment's
 * scroll view 300 ms later; losing focus does nothing.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

class ScrollOnFocusListener implements View.OnFocusChangeListener {
    final CancelOrderStep1Fragment fragment;

    ScrollOnFocusListener(CancelOrderStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.contentScrollView.postDelayed(new ScrollRunnable(this), 300);
        }
    }
}
