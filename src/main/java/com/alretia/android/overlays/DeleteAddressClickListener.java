/*
 * Forwards a debounced tap on the delete control to the overlay's onDeleteAddressPressed. Clicks
 * that arrive before the butterknife base class re-enables are ignored, so a double tap deletes
 * once.
 */
package com.alretia.android.overlays;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteAddressClickListener extends DebouncingOnClickListener {
    final DeleteAddressOverlay$$ViewInjector injector;
    final DeleteAddressOverlay overlay;

    DeleteAddressClickListener(DeleteAddressOverlay$$ViewInjector injector,
                               DeleteAddressOverlay overlay) {
        this.injector = injector;
        this.overlay = overlay;
    }

    @Override
    public void doClick(View view) {
        this.overlay.onDeleteAddressPressed();
    }
}
