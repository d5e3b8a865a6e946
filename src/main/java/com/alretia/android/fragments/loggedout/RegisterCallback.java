package com.alretia.android.fragments.loggedout;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.l;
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

  /**
   * Handles the registration response. On success the user is logged in and shouldSaveUser is
   * always set to true, but nothing is written to storage here.
   */
  class RegisterCallback extends ApiCallback<RegisterCustomerResponse> {
    final SignupFormFragment fragment;

    RegisterCallback(SignupFormFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void success (RegisterCustomerResponse o, Response response) {
        handleRegisterResponse(o, response);
    }

    public void handleRegisterResponse(RegisterCustomerResponse o, Response response) {
        // Dismissed before branching, so the loading dialog closes on both success and failure.
        LoadingDialogs.dismissAll();
        if(o.success) {
            Customer.current().isLoggedIn = true;
            Customer.current().shouldSaveUser = true;
            Customer.current().guid = o.data.guid;

            Customer.current().firstName = o.data.firstName;
            Customer.current().lastName = o.data.lastName;
            Customer.current().dateOfBirth = o.data.dateOfBirth;
            // Any value other than the MALE string becomes FEMALE.
            Customer.current().gender = o.data.gender.equals(Customer.Gender.MALE.toString()) ? Customer.Gender.MALE : Customer.Gender.FEMALE;

            Customer.current().email = o.data.email;

            // Hide soft keys
            InputMethodManager imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

            new l(MainActivity.instance)
                    .a("Hoş geldiniz!")
                    .b("Sayın " + Customer.current().firstName + " " + Customer.current().lastName + ", Stilora uygulamasına kaydınız başarıyla tamamlandı!")
                    .c("Tamam")
                    .a(fragment.getResources().getDrawable(R.drawable.app_icon))
                    .g();
            MainActivity.instance.leftMenuFragment.refresh();

            Analytics.trackRegister();

            // Hide soft keys
            imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

            // Pops every logged-out screen through the named back-stack entry in one step.
            MainActivity.instance.getSupportFragmentManager().a(AlretiaApp.useOverlay ? "BeforeOverlay" : "BeforeLoggedOut", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return;
        }
        // On failure one fixed message is shown. Server alerts are not read here.
        CroutonHelper.showError("Kayıt sırasında bir hata oluştu!", fragment.croutonLayout);
    }
}
