/*
 * Runs login when the button is tapped: if LoginFragment.validateInput passes, it sends the
 * current customer guid with the typed email and password, shows a loading dialog, and hands the
 * reply to the fragment's LoginCallback, which dismisses that dialog.
 */
package com.alretia.android.fragments.loggedout;

import android.util.Log;
import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.LoadingDialogs;
import com.analytics.logging.Logger;

import java.util.HashMap;

  class LoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.log(Log.ASSERT, "Clicked", "Login");
        // On failure, validation shows its own dialog, so nothing else happens here.
        if (fragment.validateInput()) {
            HashMap<String, String> params = new HashMap<String, String>();

            params.put("guid", Customer.current().guid);
            params.put("email", fragment.emailField.getText().toString());
            params.put("password", fragment.passwordField.getText().toString());

            LoadingDialogs.showLogin(MainActivity.instance);
            ApiClient.api.login(params, fragment.loginCallback);
        }
    }
}
