/*
 * Binds two clickable views of a DiscountCouponsFragment. The back button calls onBackPressed and
 * the empty-state button calls onBackToShoppingPressed, each through a debouncing listener. inject
 * throws if either id is missing from the layout, and reset does nothing.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import butterknife.ButterKnife;

import com.alretia.android.R;

public class DiscountCouponsFragment$$ViewInjector<T extends com.alretia.android.fragments.loggedin.DiscountCouponsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onBackPressed();
        }
      });
    // The view variable is reused, because each lookup only needs to live long enough to attach
    // its listener.
    view = finder.findRequiredView(source, R.id.emptyButtonFL, "method 'onBackToShoppingPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onBackToShoppingPressed();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
