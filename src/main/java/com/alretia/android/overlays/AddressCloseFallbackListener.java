/*
 * Sends a debounced tap to the delete-address overlay's onClosePressed handler. The butterknife
 * base class ignores clicks until it re-enables, so a quick double tap closes only once.
 */
package com.alretia.android.overlays;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressCloseFallbackListener extends DebouncingOnClickListener {
	final DeleteAddressOverlay$$ViewInjector injector;
	final DeleteAddressOverlay overlay;

	AddressCloseFallbackListener(DeleteAddressOverlay$$ViewInjector injector,
			DeleteAddressOverlay overlay) {
		this.injector = injector;
		this.overlay = overlay;
	}

	@Override
	public void doClick(View view) {
		this.overlay.onClosePressed();
	}
}
