/*
 * Attaches click listeners to the previous-orders screen's back, basket and empty-state buttons,
 * each listener built with this injector and the target fragment.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import butterknife.ButterKnife;

import com.alretia.android.R;

/**
 * Auto generated dependency injection binding.
 */
public class PreviousOrdersFragment$$ViewInjector<T extends PreviousOrdersFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument only names the target method in the error findRequiredView raises when the
    // ID is missing from the layout.
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
    view.setOnClickListener(
        new BackPressedClickListener(this, target));
    view = finder.findRequiredView(source, R.id.basketButton, "method 'onBasketPressed'");
    view.setOnClickListener(
        new BasketPressedClickListener(this, target));
    view = finder.findRequiredView(source, R.id.emptyButtonFL, "method 'onBackToShoppingPressed'");
    view.setOnClickListener(
        new BackToShoppingClickListener(this, target));
  }

  /**
   * reset leaves the target as it is; inject assigns no view fields on it.
   */
  @Override
  public void reset(T target) {
  }
}
