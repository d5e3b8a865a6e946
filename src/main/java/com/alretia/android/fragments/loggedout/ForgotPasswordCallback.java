/*
 * Handles the server's answer to a password-reset request. It first closes the loading dialog,
 * then either shows a confirmation dialog, hides the keyboard and leaves the form, or shows a
 * dialog saying no user has that e-mail address. It keeps the form fragment only to check whether
 * the fragment is still added before popping the back stack.
 */
package com.alretia.android.fragments.loggedout;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.ForgotPasswordResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class ForgotPasswordCallback extends ApiCallback<ForgotPasswordResponse> {
    final ForgotPasswordFragment fragment;

    ForgotPasswordCallback(ForgotPasswordFragment forgotPasswordFragment) {
        fragment = forgotPasswordFragment;
    }

    @Override
    public void success(ForgotPasswordResponse forgotPasswordResponse, Response response) {
        // The loading dialog opened by the submit listener is closed before either dialog opens,
        // so the two never overlap.
        LoadingDialogs.dismissAll();
        if(forgotPasswordResponse.success) {
            new MaterialDialog.Builder(MainActivity.instance)
                    .title("İşlem Tamam")
                    .content("Yeni şifre oluşturmanız için gereken bilgiler e-posta adresinize gönderildi.")
                    .positiveText("Tamam")
                    .icon(MainActivity.instance.getResources().getDrawable(R.drawable.app_icon))
                    .show();
            ((InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MainActivity.instance.getWindow().getDecorView().getWindowToken(), 0);
            // The back stack is popped only on success, so a failed request keeps the user on the
            // form to try again; and only while the form is still there.
            if (fragment.isAdded())
                MainActivity.instance.getSupportFragmentManager().popBackStack();
        } else {
            // A reply with success set to false is shown as an unknown address. The form stays
            // open so the user can correct the address.
            new MaterialDialog.Builder(MainActivity.instance)
                    .title("Hata")
                    .content("Bu e-posta adresi ile kayıtlı bir kullanıcı bulunamadı.")
                    .positiveText("Tamam")
                    .icon(MainActivity.instance.getResources().getDrawable(R.drawable.app_icon))
                    .show();
        }
    }
}
