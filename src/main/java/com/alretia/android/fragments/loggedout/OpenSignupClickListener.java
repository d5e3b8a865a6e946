/*
 * Switches from the login form to the signup form after hiding the keyboard; the target container
 * and the transition depend on AlretiaApp.overlayMode.
 */
package com.alretia.android.fragments.loggedout;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

class OpenSignupClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    OpenSignupClickListener(LoginFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // Normal mode replaces the main frame with a slide and adds a SignupFormFragment back
        // stack entry, so Back pops to the login form.
        if(!AlretiaApp.overlayMode) {
            MainActivity.instance.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.slidingmenu_mainframe, new SignupFormFragment())
                    .addToBackStack("SignupFormFragment")
                    .commit();
        } else {
            // Overlay mode fades the form into the overlay container and records no back stack
            // entry for this swap.
            MainActivity.instance.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    .replace(R.id.overlayContentFL, new SignupFormFragment())
                    .commit();
        }
    }
}
