/*
 * Hands a tap to SignupFormFragment.onGenderMalePressed; the DebouncingOnClickListener base
 * filters rapid repeat taps before doClick runs, and the injector reference is only stored.
 */
package com.alretia.android.fragments.loggedout;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class MaleGenderClickListener extends DebouncingOnClickListener {
    final SignupFormFragment$$ViewInjector injector;
    final SignupFormFragment fragment;

    MaleGenderClickListener(SignupFormFragment$$ViewInjector injector, SignupFormFragment fragment) {
      this.injector = injector;
      this.fragment = fragment;
    }

    @Override public void doClick(
      View view
    ) {
      fragment.onGenderMalePressed();
    }
  }
