/*
 * Debounced click handler for a close control of the size selection overlay, built with the
 * overlay's view injector; each click the base class lets through calls onClosePressed.
 */
package com.alretia.android.overlays;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseButtonClickListener extends DebouncingOnClickListener {
    final SizeSelectOverlay$$ViewInjector injector;
    final SizeSelectOverlay overlay;

    CloseButtonClickListener(SizeSelectOverlay$$ViewInjector injector, SizeSelectOverlay overlay) {
        super();
        this.injector = injector;
        this.overlay = overlay;
    }

    public void doClick(View view) {
        overlay.onClosePressed();
    }
}
