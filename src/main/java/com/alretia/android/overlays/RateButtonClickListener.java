/*
 * Debounced click handler that forwards a tap to the rate fragment's rateButtonPressed.
 */
package com.alretia.android.overlays;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RateButtonClickListener extends DebouncingOnClickListener {
    final RateFragment$$ViewInjector injector;
    final RateFragment fragment;

    RateButtonClickListener(RateFragment$$ViewInjector injector, RateFragment target) {
        this.injector = injector;
        fragment = target;
    }

    /**
     * The base class calls this only for clicks it has not dropped as repeats. The injector field
     * is not read.
     */
    @Override
    public void doClick(View view) {
        fragment.rateButtonPressed();
    }
}
