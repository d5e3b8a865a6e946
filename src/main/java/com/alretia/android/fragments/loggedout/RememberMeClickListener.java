/*
 * Flips the login form's rememberMe flag on each tap and swaps the checkbox image to match;
 * LoginCallback reads the flag later to decide whether to save the customer.
 */
package com.alretia.android.fragments.loggedout;

import android.view.View;

import com.alretia.android.R;

class RememberMeClickListener implements View.OnClickListener {
  final LoginFragment fragment;

  RememberMeClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
      fragment.rememberMe = !fragment.rememberMe;
      if(fragment.rememberMe){
          fragment.rememberMeCheckbox.setImageResource(R.drawable.common_checkbox_active);
      } else {
          fragment.rememberMeCheckbox.setImageResource(R.drawable.common_checkbox_passive);
      }
  }
}
