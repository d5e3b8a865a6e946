/*
 * Looks up the background view in the overlay layout and attaches a debounced click handler that
 * calls the target fragment's onBackgroundPressed.
 */
package com.alretia.android.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alretia.android.R;

public class TabletOverlayFragment$$ViewInjector<T extends TabletOverlayFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout has no background view.
    view = finder.findRequiredView(source, R.id.backgroundFL, "method 'onBackgroundPressed'");
    view.setOnClickListener(new BackgroundClickListener(this, target));
  }

  @Override public void reset(T target) {
  }
}
