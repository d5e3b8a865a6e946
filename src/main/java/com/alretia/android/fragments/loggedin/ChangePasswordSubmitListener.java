/*
 * Submits the password change form. Once the fragment's validation passes, it sends the customer
 * guid with the new and old passwords to the update-password call and shows a loading dialog while
 * the fragment's updateCallback waits for the reply.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.LoadingDialogs;

import java.util.HashMap;

class ChangePasswordSubmitListener implements View.OnClickListener {
    final ChangePasswordFragment fragment;

    ChangePasswordSubmitListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // An invalid form sends nothing and shows no loader.
        if (fragment.validateForm()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("guid", Customer.current().guid);
            params.put("password", fragment.newPasswordEdit.getText().toString());
            params.put("oldPassword", fragment.oldPasswordEdit.getText().toString());
            LoadingDialogs.showPasswordChange(MainActivity.instance);

            ApiClient.api.updatePassword(params, fragment.updateCallback);
        }
    }
}
