/*
 * Shows blocking progress dialogs while slow operations run and closes them again. Each named show
 * method builds an indeterminate MaterialDialog on MainActivity.instance with a fixed title and
 * task message, and stores it in loadingDialog. The two progress methods store a ProgressDialog
 * from ProgressDialogFactory in progressDialog. dismissAll closes whichever of the two is showing,
 * so callers pair a show call with a later dismissAll.
 */
package com.alretia.android.share;

import android.app.ProgressDialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.extensions.ProgressDialogFactory;

public class LoadingDialogs {
    public static ProgressDialog progressDialog;
    public static MaterialDialog loadingDialog;

    public static void showLogin(Context context) {
        // progress(true, 0) makes the dialog an indeterminate spinner, and show() returns the
        // shown dialog, which is kept for dismissAll.
        loadingDialog = new MaterialDialog.Builder(MainActivity.instance)
                .title("Lütfen Bekleyin")
                .content("Giriş yapılıyor.")
                .progress(true, 0)
                .show();
    }

    public static void showRegister(Context context) {
        loadingDialog = new MaterialDialog.Builder(MainActivity.instance)
                .title("Lütfen Bekleyin")
                .content("Üye kaydınız yapılıyor.")
                .progress(true, 0)
                .show();
    }

    public static void showNewPasswordSave(Context context) {
        loadingDialog = new MaterialDialog.Builder(MainActivity.instance)
                .title("Lütfen Bekleyin")
                .content("Yeni şifre isteğiniz kaydediliyor.")
                .progress(true, 0)
                .show();
    }

    public static void showPasswordChange(Context context) {
        loadingDialog = new MaterialDialog.Builder(MainActivity.instance)
                .title("Lütfen Bekleyin")
                .content("Şifreniz değiştiriliyor.")
                .progress(true, 0)
                .show();
    }

    public static void showAddressDelete(Context context) {
        loadingDialog = new MaterialDialog.Builder(MainActivity.instance)
                .title("Lütfen Bekleyin")
                .content("Adres siliniyor.")
                .progress(true, 0)
                .show();
    }

    public static void showBrandsLoading(Context context) {
        loadingDialog = new MaterialDialog.Builder(MainActivity.instance)
                .title("Lütfen Bekleyin")
                .content("Tüm markalar alınıyor.")
                .progress(true, 0)
                .show();
    }

    public static void showFavoritesLoading(Context context) {
        loadingDialog = new MaterialDialog.Builder(MainActivity.instance)
                .title("Lütfen Bekleyin")
                .content("Favorileriniz yükleniyor.")
                .progress(true, 0)
                .show();
    }

    public static void showProgressFromContext(Context context) {
        // Each call overwrites the field, so dismissAll reaches only the most recently created
        // progress dialog.
        progressDialog = ProgressDialogFactory.create();
        progressDialog.show();
    }

    public static void showProgress() {
        progressDialog = ProgressDialogFactory.create();
        progressDialog.show();
    }

    public static void dismissAll() {
        // A field is cleared only when its dialog was showing; a dialog that is no longer showing
        // keeps its reference until the next show call replaces it.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
