/*
 * Debounced click handler that forwards a tap on the fifth star to the rate fragment's
 * onStar5Pressed.
 */
package com.alretia.android.overlays;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RateStar5ClickListener extends DebouncingOnClickListener {
    final RateFragment$$ViewInjector injector;
    final RateFragment fragment;

    RateStar5ClickListener(RateFragment$$ViewInjector injector, RateFragment target) {
        this.injector = injector;
        fragment = target;
    }

    /**
     * The base class calls this only for clicks it has not dropped as repeats. The injector field
     * is not read.
     */
    @Override
    public void doClick(View view) {
        fragment.onStar5Pressed();
    }
}
