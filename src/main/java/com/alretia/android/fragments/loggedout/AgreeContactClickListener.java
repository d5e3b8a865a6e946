/*
 * Forwards a tap to SignupFormFragment.onAgreeToContactPressed; the DebouncingOnClickListener base
 * class filters rapid repeat taps before doClick runs, and the injector reference is only stored.
 */
package com.alretia.android.fragments.loggedout;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class AgreeContactClickListener extends DebouncingOnClickListener {
    final SignupFormFragment$$ViewInjector injector;
    final SignupFormFragment fragment;

    AgreeContactClickListener(SignupFormFragment$$ViewInjector injector, SignupFormFragment fragment) {
      this.injector = injector;
      this.fragment = fragment;
    }

    @Override public void doClick(
      View view
    ) {
      fragment.onAgreeToContactPressed();
    }
  }
