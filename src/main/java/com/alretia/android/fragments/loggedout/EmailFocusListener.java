/*
 * Gives the signup form's email field a white rounded stroke and a visible cursor when it gains
 * focus, and runs the form's email validation once focus leaves.
 */
package com.alretia.android.fragments.loggedout;

import android.view.View;

import com.alretia.android.R;

  class EmailFocusListener implements View.OnFocusChangeListener {
        final SignupFormFragment fragment;

        EmailFocusListener(SignupFormFragment fragment) {
          this.fragment = fragment;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if(hasFocus){
                fragment.emailET.setBackgroundResource(R.drawable.button_rounded_white_stroke);
                fragment.emailET.setCursorVisible(true);
            }else{
                fragment.validateEmail();
            }
        }
}
