/*
 * Binds the back button of a ChangePasswordFragment view tree to the fragment's onBackPressed
 * through a debouncing click listener. inject throws if R.id.backButton is missing from the
 * layout, and reset is empty because no view fields are bound.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import butterknife.ButterKnife;

import com.alretia.android.R;

public class ChangePasswordFragment$$ViewInjector<T extends com.alretia.android.fragments.loggedin.ChangePasswordFragment> implements ButterKnife.Injector<T> {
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
  }

  @Override public void reset(T target) {
  }
}
