package com.alretia.android.extensions;

import android.app.ProgressDialog;

import com.alretia.android.activities.MainActivity;

/**
 * Builds the plain loading dialog on the main activity; the caller shows it.
 */
public class ProgressDialogFactory {

    public static ProgressDialog create() {
        // Built on MainActivity.instance, so that activity must exist before this is called.
        ProgressDialog progressDialog = new ProgressDialog(MainActivity.instance);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Lütfen Bekleyin");
        return progressDialog;
    }
}
