/*
 * Wires the favourites screen's basket and empty-state buttons to click listeners, each built with
 * this injector and the target fragment.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import butterknife.ButterKnife;

import com.alretia.android.R;

/**
 * Auto generated dependency injection binding.
 */
public class MyFavouritesFragment$$ViewInjector<T extends MyFavouritesFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is missing from the layout; the text argument only names
    // the target method in that error.
    view = finder.findRequiredView(source, R.id.basketButton, "method 'onBasketPressed'");
    view.setOnClickListener(
        new BasketClickListener(this, target));
    view = finder.findRequiredView(source, R.id.emptyButtonFL, "method 'onBackToShoppingPressed'");
    view.setOnClickListener(
        new FavouritesBackClickListener(this, target));
  }

  /**
   * reset leaves the target as it is, since inject assigns no view fields on it.
   */
  @Override
  public void reset(T target) {
  }
}
