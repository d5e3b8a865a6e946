/*
 * Handles the login API reply for LoginFragment. On success it fills the shared Customer.current()
 * record from the response, saves it only when the form's remember-me flag is set, refreshes the
 * basket count and side menu, shows a welcome dialog, and pops the back stack past the logged-out
 * screens; a pending cart purchase then resumes. On failure it shows the first server alert
 * message in the fragment's crouton area, or a fixed not-found message.
 */
package com.alretia.android.fragments.loggedout;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.LoginResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.CroutonHelper;
import com.alretia.android.share.LoadingDialogs;

class LoginCallback extends ApiCallback<LoginResponse> {
  final LoginFragment fragment;

  LoginCallback(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void success (LoginResponse result, retrofit.client.Response response) {
      handleLoginResponse(result, response);
  }

    public void handleLoginResponse(LoginResponse result, retrofit.client.Response response) {
        // Any loading dialog is dismissed first, on both the success and the failure paths.
        LoadingDialogs.dismissAll();

        // Fill Customer
        if(result.success) {
            Customer.current().isLoggedIn = true;

            Customer.current().guid = result.data.guid;
            Customer.current().firstName = result.data.firstName;
            Customer.current().lastName = result.data.lastName;
            // The MALE and UNDEFINED strings give those values; any other gender value, including
            // unknown values, becomes FEMALE.
            Customer.current().gender = result.data.gender.equals(Customer.Gender.MALE.toString()) ? Customer.Gender.MALE : result.data.gender.equals(Customer.Gender.UNDEFINED.toString()) ? Customer.Gender.UNDEFINED : Customer.Gender.FEMALE;
            Customer.current().email = result.data.email;
            Customer.current().phone = result.data.phone;
            Customer.current().mobile = result.data.mobile;

            Customer.current().dateOfBirth = result.data.dateOfBirth;

            // shouldSaveUser records the checkbox choice alongside the customer data.
            Customer.current().shouldSaveUser = fragment.rememberMe;
            // Save customer
            if(fragment.rememberMe) {
                Customer.current().saveCurrentCustomer(MainActivity.instance);
            }

            // Hide soft keys
            InputMethodManager imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(MainActivity.instance.getWindow().getDecorView().getWindowToken(), 0);

            // Update Customer Basket Count
            Customer.current().updateBasketCount();

            new MaterialDialog.Builder(MainActivity.appContext)
                    .title("Hoş geldiniz!")
                    .content("Sayın " + Customer.current().firstName + " " + Customer.current().lastName + ", Stilora uygulamasına hoş geldiniz!")
                    .positiveText("Tamam")
                    .icon(MainActivity.instance.getResources().getDrawable(R.drawable.app_icon))
                    .show();
            MainActivity.instance.leftMenuFragment.updateLoginState();

            Analytics.trackLogin();

            // Hide soft keys
            imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(MainActivity.instance.getWindow().getDecorView().getWindowToken(), 0);

            // POP_BACK_STACK_INCLUSIVE removes the named entry too, so the screen returns to what
            // was shown before that marker was pushed; overlay mode uses BeforeOverlay, otherwise
            // BeforeLoggedOut.
            MainActivity.instance.getSupportFragmentManager().popBackStack(AlretiaApp.overlayMode ? "BeforeOverlay" : "BeforeLoggedOut", FragmentManager.POP_BACK_STACK_INCLUSIVE);

            // When the fragment carries a pending-purchase flag and a cart reference, the purchase
            // resumes only after the back stack has been popped.
            if(fragment.pendingPurchase && fragment.cartFragment != null){
                fragment.cartFragment.onPurchaseButtonPressed();
            }

            return;
        }
        // Failure path: only the first alert is used, and it needs a non-null alert, message and
        // value; otherwise the fixed fallback text below is shown.
        if(result.alerts != null && result.alerts.size() > 0) {
            LoginResponse.Alert alert = result.alerts.get(0);
            if(alert != null && alert.message != null && alert.message.value != null) {
                CroutonHelper.showError(alert.message.value, fragment.croutonLayout);
                return;
            }
        }
        CroutonHelper.showError("Üyelik Bulunamadı.", fragment.croutonLayout);
    }
}
