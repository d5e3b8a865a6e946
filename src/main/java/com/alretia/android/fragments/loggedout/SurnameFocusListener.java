/*
 * Gives the signup form's surname field a white rounded stroke and a visible cursor when it gains
 * focus, and calls the form's surname validation when focus moves away.
 */
package com.alretia.android.fragments.loggedout;

import android.view.View;

import com.alretia.android.R;

  class SurnameFocusListener implements View.OnFocusChangeListener {
        final SignupFormFragment fragment;

        SurnameFocusListener(SignupFormFragment fragment) {
          this.fragment = fragment;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if(hasFocus){
                fragment.surnameET.setBackgroundResource(R.drawable.button_rounded_white_stroke);
                fragment.surnameET.setCursorVisible(true);
            }else{
                fragment.validateSurname();
            }
        }
}
