/*
 * Positive-button handler for the forced update dialog. It keeps the version response so it can
 * open newVersionUrl in whatever app handles an ACTION_VIEW intent, and it reaches the splash
 * activity through its parent VersionCheckCallback.
 */
package com.alretia.android.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.service.response.GetCheckVersionResponse;

class UpdateDialogCallback extends MaterialDialog.ButtonCallback {

    final VersionCheckCallback parent;
    final GetCheckVersionResponse response;

    UpdateDialogCallback(VersionCheckCallback parent, GetCheckVersionResponse response) {
        this.parent = parent;
        this.response = response;
    }

    /**
     * Opens the download page of the new version.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        try {
            parent.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(response.data.newVersionUrl)));
        }
        catch(ActivityNotFoundException exception)
        {
            // If no app can open the link, a short toast is shown and the handler does nothing
            // more.
            Toast.makeText(parent.activity, "Bağlantıyı açacak bir uygulama bulunamadı.", Toast.LENGTH_SHORT).show();
        }

    }
}
