/*
 * Connects each of the eight click handlers of `SignupFormFragment` to its view in the inflated
 * layout. These cover the two gender buttons, the birthday row, the terms and contact rows, the
 * terms overlay, the register button and the already-registered button. The fragment calls
 * `ButterKnife.inject` before its own view lookups, and that call is what runs `inject` here.
 */
package com.alretia.android.fragments.loggedout;

import android.view.View;

import butterknife.ButterKnife;

import com.alretia.android.R;

// Generated code from Butter Knife. Do not modify!
public class SignupFormFragment$$ViewInjector<T extends SignupFormFragment> implements ButterKnife.Injector<T> {
  /**
   * One local is reused for each lookup. The string passed to `findRequiredView` names the bound
   * method and is used in the error raised when the id is missing from the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.genderMaleButton, "method 'onGenderMalePressed'");
    // The debouncing listener drops clicks that come right after one it has handled, until the
    // main thread's queue runs again. A quick double tap therefore runs a handler only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGenderMalePressed();
        }
      });
    view = finder.findRequiredView(source, R.id.genderFemaleButton, "method 'onGenderFemalePressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGenderFemalePressed();
        }
      });
    view = finder.findRequiredView(source, R.id.birthdayFL, "method 'onBirthdayButtonPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBirthdayButtonPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.agreeToTermsLL, "method 'onAgreeToTermsPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAgreeToTermsPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.agreeToContactLL, "method 'onAgreeToContactPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAgreeToContactPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.termsOverlayButton, "method 'onTermsOverlayPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTermsOverlayPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_signup, "method 'onRegisterPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRegisterPressed();
        }
      });
    // Each listener calls straight into the fragment, so every bound handler must exist there as a
    // method with no arguments.
    view = finder.findRequiredView(source, R.id.btn_alreadyregistered, "method 'onAlreadyMemberPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAlreadyMemberPressed();
        }
      });
  }

  /**
   * Left empty because only listeners are bound here, so no fields on the target need clearing.
   */
  @Override public void reset(T target) {
  }
}
