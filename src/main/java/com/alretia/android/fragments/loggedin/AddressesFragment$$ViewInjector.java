/*
 * Wires the back button in an AddressesFragment view tree to the fragment's onBackPressed through
 * ButterKnife's debouncing click listener. inject throws if the layout lacks R.id.backButton, and
 * reset does nothing because no view fields are bound.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import butterknife.ButterKnife;

import com.alretia.android.R;

public class AddressesFragment$$ViewInjector<T extends com.alretia.android.fragments.loggedin.AddressesFragment> implements ButterKnife.Injector<T> {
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
