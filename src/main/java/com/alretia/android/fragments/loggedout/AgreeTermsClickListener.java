/*
 * Passes a tap to SignupFormFragment.onAgreeToTermsPressed, with the DebouncingOnClickListener
 * base filtering quick repeat taps before doClick; the injector reference is kept but not read
 * here.
 */
package com.alretia.android.fragments.loggedout;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class AgreeTermsClickListener extends DebouncingOnClickListener {
    final SignupFormFragment$$ViewInjector injector;
    final SignupFormFragment fragment;

    AgreeTermsClickListener(SignupFormFragment$$ViewInjector injector, SignupFormFragment fragment) {
      this.injector = injector;
      this.fragment = fragment;
    }

    @Override public void doClick(
      View view
    ) {
      fragment.onAgreeToTermsPressed();
    }
  }
