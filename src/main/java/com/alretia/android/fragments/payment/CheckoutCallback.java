/*
 * Receives the checkout request result for PaymentFragment. It casts the payload, hands it to
 * showCheckout, and then dismisses all loading dialogs.
 */
package com.alretia.android.fragments.payment;

import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetCheckoutResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class CheckoutCallback extends ApiCallback {
    final PaymentFragment fragment;

    CheckoutCallback(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object responseObj, Response response) {
        // The raw ApiCallback type gives an Object, so the payload is cast to GetCheckoutResponse
        // here.
        onCheckoutLoaded((GetCheckoutResponse) responseObj, response);
    }

    public void onCheckoutLoaded(GetCheckoutResponse result, Response response) {
        // The screen is filled first, and only then are the dialogs dismissed.
        fragment.showCheckout(result);

        LoadingDialogs.dismissAll();
    }
}
