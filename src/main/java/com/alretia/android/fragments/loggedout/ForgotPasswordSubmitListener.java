/*
 * Sends the password-reset request when the form's button is pressed, but only after the
 * fragment's validation passes. It shows a loading dialog, puts the typed address under the
 * "email" key and passes the fragment's callback, which closes the dialog when the reply arrives.
 */
package com.alretia.android.fragments.loggedout;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.LoadingDialogs;

import java.util.HashMap;

class ForgotPasswordSubmitListener implements View.OnClickListener {
    final ForgotPasswordFragment fragment;

    ForgotPasswordSubmitListener(ForgotPasswordFragment forgotPasswordFragment) {
        fragment = forgotPasswordFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.validateEmail()) {
            LoadingDialogs.showNewPasswordSave(MainActivity.instance);
            HashMap<String, String> bodyParams = new HashMap<String, String>();
            bodyParams.put("email", fragment.emailET.getText().toString());
            ApiClient.api.forgotPassword(bodyParams, fragment.requestCallback);
        }
    }
}
