/*
 * Opens the forgot-password screen: it hides the keyboard using the tapped view's window token,
 * then ForgotPasswordFragment replaces the main frame with a slide animation.
 */
package com.alretia.android.fragments.loggedout;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

class OpenForgotPasswordClickListener implements View.OnClickListener {
  final LoginFragment fragment;

  OpenForgotPasswordClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // The back stack entry named ForgotPasswordFragment lets Back return to the login form,
        // using the reverse slide from the last two animations.
        MainActivity.instance.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.slidingmenu_mainframe, new ForgotPasswordFragment())
                .addToBackStack("ForgotPasswordFragment")
                .commit();
  }
}
