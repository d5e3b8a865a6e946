/*
 * Forwards taps on the cart's purchase button to CartFragment.onPurchaseButtonPressed. Because it
 * extends DebouncingOnClickListener, taps in quick succession after the first are ignored.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PurchaseClickListener extends DebouncingOnClickListener {
  final CartFragment$$ViewInjector injector;
  final CartFragment fragment;

  PurchaseClickListener(CartFragment$$ViewInjector injector,CartFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onPurchaseButtonPressed();
  }
}
