/*
 * Highlights the signup form's name field with a white rounded stroke and a visible cursor when it
 * gains focus, and runs the form's name validation when focus leaves.
 */
package com.alretia.android.fragments.loggedout;

import android.view.View;

import com.alretia.android.R;

  class NameFocusListener implements View.OnFocusChangeListener {
    final SignupFormFragment fragment;

    NameFocusListener(SignupFormFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus){
            fragment.nameET.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            fragment.nameET.setCursorVisible(true);
        }else{
            fragment.validateName();
        }
    }
}
