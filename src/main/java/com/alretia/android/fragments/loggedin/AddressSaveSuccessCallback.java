/*
 * Handles the server's reply after an address is saved from the edit form. success casts the model
 * to GetAddressesResponse and hands it to onAddressSaved. That method closes loading dialogs,
 * hides the soft keyboard, leaves the form and shows a confirmation dialog. The address list in
 * the reply is not read here.
 */
package com.alretia.android.fragments.loggedin;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetAddressesResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class AddressSaveSuccessCallback extends ApiCallback {
    final AddressEditFragment fragment;

    AddressSaveSuccessCallback(AddressEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void success(Object model, Response response) {
        // The cast requires the request this callback serves to return a GetAddressesResponse; any
        // other model type throws ClassCastException.
        onAddressSaved((GetAddressesResponse) model, response);
    }

    public void onAddressSaved(GetAddressesResponse addressesModel, Response response) {
        LoadingDialogs.dismissAll();

        // Hides the keyboard through the decor view's window token, so it closes whichever field
        // still had focus.
        InputMethodManager imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(MainActivity.instance.getWindow().getDecorView().getWindowToken(), 0);

        // Pops the edit form off the back stack before the confirmation dialog is shown, unless the
        // user has already left it.
        if (fragment.isAdded())
            MainActivity.instance.getSupportFragmentManager().popBackStack();

        new MaterialDialog.Builder(MainActivity.appContext)
                .title("İşlem Tamam.")
                .content("Adresleriniz başarıyla güncellendi.")
                .positiveText("Tamam")
                .icon(MainActivity.instance.getResources().getDrawable(R.drawable.app_icon))
                .show();
    }

}
