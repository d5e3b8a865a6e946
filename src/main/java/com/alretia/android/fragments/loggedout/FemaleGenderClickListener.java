/*
 * Hands a tap to SignupFormFragment.onGenderFemalePressed; the DebouncingOnClickListener base
 * filters rapid repeat taps before doClick runs, and the injector reference is only stored.
 */
package com.alretia.android.fragments.loggedout;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class FemaleGenderClickListener extends DebouncingOnClickListener {
    final SignupFormFragment$$ViewInjector injector;
    final SignupFormFragment fragment;

    FemaleGenderClickListener(SignupFormFragment$$ViewInjector injector, SignupFormFragment fragment) {
      this.injector = injector;
      this.fragment = fragment;
    }

    @Override public void doClick(
      View view
    ) {
      fragment.onGenderFemalePressed();
    }
  }
