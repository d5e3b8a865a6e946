/*
 * Butter Knife click listener for the previous-orders screen; after DebouncingOnClickListener
 * filters rapid repeat clicks, doClick calls the fragment's onBackToShoppingPressed.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackToShoppingClickListener extends DebouncingOnClickListener {
  final PreviousOrdersFragment$$ViewInjector injector;
  final PreviousOrdersFragment fragment;

  BackToShoppingClickListener(PreviousOrdersFragment$$ViewInjector injector, PreviousOrdersFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onBackToShoppingPressed();
  }
}
