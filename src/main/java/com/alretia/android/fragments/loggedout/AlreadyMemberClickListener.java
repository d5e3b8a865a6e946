/*
 * Sends a tap to SignupFormFragment.onAlreadyMemberPressed; the DebouncingOnClickListener base
 * drops rapid repeat taps before doClick runs, and the stored injector is not read here.
 */
package com.alretia.android.fragments.loggedout;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

  class AlreadyMemberClickListener extends DebouncingOnClickListener {
    final SignupFormFragment$$ViewInjector injector;
    final SignupFormFragment fragment;

    AlreadyMemberClickListener(SignupFormFragment$$ViewInjector injector, SignupFormFragment fragment) {
      this.injector = injector;
      this.fragment = fragment;
    }

    @Override public void doClick(
      View view
    ) {
      fragment.onAlreadyMemberPressed();
    }
  }
