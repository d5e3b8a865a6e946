/*
 * Passes a debounced tap on a close control to the overlay's onClosePressed. Repeat taps that
 * arrive before the butterknife base class re-enables are dropped, so close runs once.
 */
package com.alretia.android.overlays;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressCloseInjectedListener extends DebouncingOnClickListener {
	final DeleteAddressOverlay$$ViewInjector injector;
	final DeleteAddressOverlay overlay;

	AddressCloseInjectedListener(DeleteAddressOverlay$$ViewInjector injector,
			DeleteAddressOverlay overlay) {
		this.injector = injector;
		this.overlay = overlay;
	}

	@Override
	public void doClick(View view) {
		this.overlay.onClosePressed();
	}
}
