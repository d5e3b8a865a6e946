/*
 * Debounced click handler that the overlay's view injector attaches to the background view. Each
 * click that passes the debounce runs the fragment's onBackgroundPressed, which unwinds the back
 * stack.
 */
package com.alretia.android.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackgroundClickListener extends DebouncingOnClickListener {

    final TabletOverlayFragment$$ViewInjector injector;

    final TabletOverlayFragment fragment;

    BackgroundClickListener(TabletOverlayFragment$$ViewInjector injector, TabletOverlayFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBackgroundPressed();
    }
}
