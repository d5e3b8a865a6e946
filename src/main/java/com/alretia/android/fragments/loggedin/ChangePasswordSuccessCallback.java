package com.alretia.android.fragments.loggedin;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.ChangePasswordResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

/**
 * Handles the change-password reply.
 */
class ChangePasswordSuccessCallback extends ApiCallback {
    final ChangePasswordFragment fragment;

    ChangePasswordSuccessCallback(ChangePasswordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void success(Object model, Response response) {
        onPasswordChanged((ChangePasswordResponse) model, response);
    }

    public void onPasswordChanged(ChangePasswordResponse passwordModel, Response response) {

        // The progress dialog is dismissed on both outcomes, before any message is shown.
        LoadingDialogs.dismissAll();

        // On success the keyboard is hidden, a confirmation is shown and the form is popped, unless
        // the user has already left it. On failure the form stays open so the old password can be
        // corrected. The icon comes from the activity, as the form may be gone by the reply.
        if (passwordModel.success) {
            InputMethodManager imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(MainActivity.instance.getWindow().getDecorView().getWindowToken(), 0);
            new MaterialDialog.Builder(MainActivity.instance)
                    .title("İşlem Tamam")
                    .content("Şifreniz değiştirildi.")
                    .positiveText("Tamam")
                    .icon(MainActivity.instance.getResources().getDrawable(R.drawable.app_icon))
                    .show();
            // Hidden again once the dialog is up.
            imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(MainActivity.instance.getWindow().getDecorView().getWindowToken(), 0);
            if (fragment.isAdded())
                MainActivity.instance.getSupportFragmentManager().popBackStack();
        } else {
            new MaterialDialog.Builder(MainActivity.instance)
                    .title("Hata")
                    .content("Şifreniz değiştirilemedi. Lütfen eski şifrenizi kontrol edin.")
                    .positiveText("Tamam")
                    .icon(MainActivity.instance.getResources().getDrawable(R.drawable.app_icon))
                    .show();
        }
    }
}
