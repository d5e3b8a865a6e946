/*
 * Butter Knife click listener for the previous-orders screen; after DebouncingOnClickListener
 * filters rapid repeat clicks, doClick calls the fragment's onBasketPressed.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BasketPressedClickListener extends DebouncingOnClickListener {
  final PreviousOrdersFragment$$ViewInjector injector;
  final PreviousOrdersFragment fragment;

  BasketPressedClickListener(PreviousOrdersFragment$$ViewInjector injector, PreviousOrdersFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onBasketPressed();
  }
}
