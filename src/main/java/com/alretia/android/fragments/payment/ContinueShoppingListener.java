/*
 * Forwards a continue-shopping tap to CartFragment.onContinueShoppingPressed. As a butterknife
 * DebouncingOnClickListener, it runs doClick in place of onClick, so taps that come too close
 * together are dropped.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContinueShoppingListener extends DebouncingOnClickListener {
    final CartFragment$$ViewInjector injector;
    final CartFragment fragment;

    ContinueShoppingListener(CartFragment$$ViewInjector injector, CartFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onContinueShoppingPressed();
    }
}
