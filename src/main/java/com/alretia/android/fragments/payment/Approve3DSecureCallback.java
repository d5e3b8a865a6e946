/*
 * Handles the server's answer to a 3D Secure approval, switching PaymentApproveFragment to exactly
 * one of its success or failure panels. An approval shows the order number, zeroes the basket
 * count, tracks the purchase and may offer a rating prompt. A rejection or a request error shows
 * the failure panel with different messages. One instance, held in the fragment's
 * approve3DSCallback field, serves both the YKB and the standard 3DS paths.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.storage.prefs.Preferences;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.Get3DSecureApproveResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

class Approve3DSecureCallback extends ApiCallback<Get3DSecureApproveResponse> {
    final PaymentApproveFragment paymentFragment;

    Approve3DSecureCallback(PaymentApproveFragment paymentFragment)
    {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void success(Get3DSecureApproveResponse approveResponse, Response response) {
        this.handleApproveResponse(approveResponse, response);
    }

    public void handleApproveResponse(Get3DSecureApproveResponse approveResponse, Response response) {
        // A false success flag means the server answered but declined the payment. failure() below
        // covers the case where no usable response came back.
        if (approveResponse.success) {
            // If we're approved, congrats!
            paymentFragment.successLayout.setVisibility(View.VISIBLE);
            paymentFragment.processingLayout.setVisibility(View.GONE);
            paymentFragment.failureLayout.setVisibility(View.GONE);
            paymentFragment.threeDSLayout.setVisibility(View.GONE);

            paymentFragment.successOrderNo.setText("Sipariş No : " + approveResponse.data.orderId);

            // Clear basket
            Customer.current().itemsInBasket = 0;

            // Track purchase
            paymentFragment.trackPurchase(approveResponse.data.orderId);

            // Show popup to user rate this application
            Boolean userDidRateApp = Preferences.get("UserDidRateApp", false);
            // The flag defaults to false, so a user with no stored value sees the overlay. It is
            // read on every approval, so the overlay appears after each purchase until the flag is
            // set.
            if (!userDidRateApp) paymentFragment.showRateOverlay();
        } else {
            // We couldn't complete request, inform with error message
            paymentFragment.failureLayout.setVisibility(View.VISIBLE);
            paymentFragment.processingLayout.setVisibility(View.GONE);
            paymentFragment.successLayout.setVisibility(View.GONE);
            paymentFragment.threeDSLayout.setVisibility(View.GONE);

            paymentFragment.failureMessage1.setText("Kart bilgilerinizin doğrulanamaması sebebiyle işleminize devam edilememektedir.");
            paymentFragment.failureMessage2.setText("Detaylı bilgi için bankanız ile iletişim kurmanızı rica ederiz.");
        }
    }

    @Override
    public void failure(RetrofitError e) {
        // Retrofit calls this for network, HTTP or conversion errors. These messages send the user
        // back to the basket to retry later, instead of the card-verification text used for a
        // decline.
        paymentFragment.failureLayout.setVisibility(View.VISIBLE);
        paymentFragment.processingLayout.setVisibility(View.GONE);
        paymentFragment.successLayout.setVisibility(View.GONE);
        paymentFragment.threeDSLayout.setVisibility(View.GONE);

        paymentFragment.failureMessage1.setText("Acme sunucularından cevap alınamadı.");
        paymentFragment.failureMessage2.setText("Lütfen sepete dönerek bir süre sonra tekrar deneyin.");
    }
}
