/*
 * Forwards taps on the favourites screen's basket button to MyFavouritesFragment.onBasketPressed.
 * DebouncingOnClickListener filters out rapid repeat taps.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BasketClickListener extends DebouncingOnClickListener {
  final MyFavouritesFragment$$ViewInjector injector;
  final MyFavouritesFragment fragment;

  BasketClickListener(MyFavouritesFragment$$ViewInjector injector, MyFavouritesFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onBasketPressed();
  }
}
