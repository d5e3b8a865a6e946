/*
 * Debounced click handler for the size selection overlay's apply control, built with the overlay's
 * view injector; each click the base class lets through calls onApplyPressed.
 */
package com.alretia.android.overlays;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ApplyClickListener extends DebouncingOnClickListener {
    final SizeSelectOverlay$$ViewInjector injector;
    final SizeSelectOverlay overlay;

    ApplyClickListener(SizeSelectOverlay$$ViewInjector injector, SizeSelectOverlay overlay) {
        super();
        this.injector = injector;
        this.overlay = overlay;
    }

    public void doClick(View view) {
        overlay.onApplyPressed();
    }
}
