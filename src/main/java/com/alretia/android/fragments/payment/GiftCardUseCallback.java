package com.alretia.android.fragments.payment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetCheckoutResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class GiftCardUseCallback extends ApiCallback {
    final GiftCardDialogFragment fragment;

    GiftCardUseCallback(GiftCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleCheckoutResponse((GetCheckoutResponse) o, response);
    }

    /**
     * An error dialog is shown on failure, the checkout is refreshed on success, and the overlay closed
     * either way.
     */
    public void handleCheckoutResponse(GetCheckoutResponse getCheckoutResponse, Response response) {
        if (!getCheckoutResponse.success) {
            // This dialog is built with MainActivity.appContext, which holds the activity itself.
            new com.afollestad.materialdialogs.MaterialDialog.Builder(MainActivity.appContext)
                    .title("Hata!")
                    .content("Girilen koda uygun indirim bulunamad\u0131.")
                    .positiveText("Tamam")
                    .icon(MainActivity.instance.getResources().getDrawable(R.drawable.app_icon))
                    .show();
        }

        if (getCheckoutResponse.success) this.fragment.paymentFragment.showCheckout(getCheckoutResponse);
        LoadingDialogs.dismissAll();

        InputMethodManager imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard that the code field may have opened, then pops the overlay if it is
        // still there.
        imm.hideSoftInputFromWindow(MainActivity.instance.getWindow().getDecorView().getWindowToken(), 0);

        if (this.fragment.isAdded())
            MainActivity.instance.getSupportFragmentManager().popBackStack();
    }
}
