/*
 * Receives the version check started by SplashActivity and decides whether startup may continue.
 * An allowed version goes on to restore the customer; otherwise startup is blocked with an update
 * dialog.
 */
package com.alretia.android.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.R;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetCheckVersionResponse;

import retrofit.client.Response;

class VersionCheckCallback extends ApiCallback {

    final SplashActivity activity;

    VersionCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        onVersionChecked((GetCheckVersionResponse) o, response);
    }

    public void onVersionChecked(GetCheckVersionResponse response, Response rawResponse) {
        // When isAllowed is false, restoreCustomer is never called from here, so startup stops at
        // the dialog. The dialog's single positive button hands off to UpdateDialogCallback, which
        // receives this callback to reach the activity.
        if (response.data.isAllowed)
        {
            activity.restoreCustomer();
        }
        else
        {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                    .title("Güncelleme Gerekiyor!")
                    .content("Trendora uygulamasının yeni bir sürümü var. Lütfen en iyi deneyim için yeni sürümü indirin.")
                    .positiveText("Tamam")
                    .callback(new UpdateDialogCallback(this, response))
                    .icon(activity.getResources().getDrawable(R.drawable.app_icon));

            builder.show();
        }
    }
}
