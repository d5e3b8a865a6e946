/*
 * Handles the registration API reply for SignupFormFragment. On success it marks the shared
 * Customer.current() as logged in and to be saved, copies the returned profile, hides the
 * keyboard, shows a welcome dialog, refreshes the side menu and pops the back stack to before the
 * logged-out flow. On failure it shows a fixed error in the form's crouton area.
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
import com.alretia.android.service.response.RegisterCustomerResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.CroutonHelper;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

  class RegisterCallback extends ApiCallback<RegisterCustomerResponse> {
    final SignupFormFragment fragment;

    RegisterCallback(SignupFormFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void success (RegisterCustomerResponse result, Response response) {
        handleRegisterResponse(result, response);
    }

    public void handleRegisterResponse(RegisterCustomerResponse result, Response response) {
        // Dismissed before branching, so neither the success path nor the error path leaves a
        // loading dialog up.
        LoadingDialogs.dismissAll();
        if(result.success) {
            Customer.current().isLoggedIn = true;
            // Registration has no remember-me choice, so shouldSaveUser is set true outright.
            Customer.current().shouldSaveUser = true;
            Customer.current().guid = result.data.guid;

            Customer.current().firstName = result.data.firstName;
            Customer.current().lastName = result.data.lastName;
            Customer.current().dateOfBirth = result.data.dateOfBirth;
            // The MALE and UNDEFINED strings give those values; any other value becomes FEMALE.
            Customer.current().gender = result.data.gender.equals(Customer.Gender.MALE.toString()) ? Customer.Gender.MALE : result.data.gender.equals(Customer.Gender.UNDEFINED.toString()) ? Customer.Gender.UNDEFINED : Customer.Gender.FEMALE;

            // Only guid, names, birth date, gender and email are copied; phone and mobile keep
            // whatever Customer.current() held before.
            Customer.current().email = result.data.email;

            // Hide soft keys
            InputMethodManager imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(MainActivity.instance.getWindow().getDecorView().getWindowToken(), 0);

            new MaterialDialog.Builder(MainActivity.instance)
                    .title("Hoş geldiniz!")
                    .content("Sayın " + Customer.current().firstName + " " + Customer.current().lastName + ", Stilora uygulamasına kaydınız başarıyla tamamlandı!")
                    .positiveText("Tamam")
                    .icon(MainActivity.instance.getResources().getDrawable(R.drawable.app_icon))
                    .show();
            MainActivity.instance.leftMenuFragment.updateLoginState();

            Analytics.trackRegister();

            // Hide soft keys
            imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(MainActivity.instance.getWindow().getDecorView().getWindowToken(), 0);

            // The inclusive pop removes the named marker entry as well; the marker is
            // BeforeOverlay in overlay mode and BeforeLoggedOut otherwise.
            MainActivity.instance.getSupportFragmentManager().popBackStack(AlretiaApp.overlayMode ? "BeforeOverlay" : "BeforeLoggedOut", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return;
        }
        // Any unsuccessful result gets this one message, whatever the server returned.
        CroutonHelper.showError("Kayıt sırasında bir hata oluştu!", fragment.croutonLayout);
    }
}
