/*
 * Debounced click handler that forwards a close-button tap to the rate fragment's onClosePressed.
 */
package com.alretia.android.overlays;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RateCloseButtonClickListener extends DebouncingOnClickListener {
    final RateFragment$$ViewInjector injector;
    final RateFragment fragment;

    RateCloseButtonClickListener(RateFragment$$ViewInjector injector, RateFragment target) {
        this.injector = injector;
        fragment = target;
    }

    /**
     * The base class calls this only for clicks it has not dropped as repeats. The injector field
     * is not read.
     */
    @Override
    public void doClick(View view) {
        fragment.onClosePressed();
    }
}
