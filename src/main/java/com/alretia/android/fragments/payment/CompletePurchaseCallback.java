/*
 * Handles the response to the purchase that PaymentApproveFragment submits. A successful purchase
 * without 3D Secure is finished here: success panel, order number, basket count cleared, analytics
 * and a possible rating prompt. A successful purchase that needs 3D Secure stores the bank HTML
 * and the isYkb flag on the fragment and opens its WebView, and the final result then arrives
 * through the 3DS approval path. A decline or a request error shows the failure panel.
 */
package com.alretia.android.fragments.payment;

import android.util.Log;
import android.view.View;

import com.analytics.logging.Logger;
import com.storage.prefs.Preferences;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.CompletePurchaseResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

class CompletePurchaseCallback extends ApiCallback<CompletePurchaseResponse> {
    final PaymentApproveFragment paymentFragment;

    CompletePurchaseCallback(PaymentApproveFragment paymentFragment)
    {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void success(CompletePurchaseResponse purchaseResponse, Response response) {
        this.handlePurchaseResponse(purchaseResponse, response);
    }

    public void handlePurchaseResponse(CompletePurchaseResponse purchaseResponse, Response response) {
        // The body is logged before the success flag is checked, so declined responses are logged
        // as well.
        Logger.log(Log.ASSERT, "Purchase Response:", response.getBody().toString());

        if (purchaseResponse.success) {
            // is3dSecure is only checked after success is true. When it is set the order is not
            // finished yet, so the basket count and analytics stay untouched until the 3DS
            // approval.
            if (!purchaseResponse.data.is3dSecure) {
                // If no 3d secure, congrats!
                paymentFragment.successLayout.setVisibility(View.VISIBLE);
                paymentFragment.processingLayout.setVisibility(View.GONE);
                paymentFragment.failureLayout.setVisibility(View.GONE);
                paymentFragment.threeDSLayout.setVisibility(View.GONE);

                paymentFragment.successOrderNo.setText("Sipariş No : " + purchaseResponse.data.orderId);

                // Clear basket
                Customer.current().itemsInBasket = 0;

                // Track purchase
                paymentFragment.trackPurchase(purchaseResponse.data.orderId);

                // Show popup to user rate this application
                Boolean userDidRateApp = Preferences.get("UserDidRateApp", false);
                if (!userDidRateApp) paymentFragment.showRateOverlay();
            } else {
                // We have to go over a 3D Secure authentication
                paymentFragment.threeDSHtml = purchaseResponse.data.content;
                paymentFragment.isYkb = purchaseResponse.data.isYkb;

                paymentFragment.showThreeDSWebView();
            }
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
        // With no response to read, this uses the same panel switch as a decline. The messages
        // point back to the basket instead of to the bank.
        paymentFragment.failureLayout.setVisibility(View.VISIBLE);
        paymentFragment.processingLayout.setVisibility(View.GONE);
        paymentFragment.successLayout.setVisibility(View.GONE);
        paymentFragment.threeDSLayout.setVisibility(View.GONE);

        paymentFragment.failureMessage1.setText("Acme sunucularından cevap alınamadı.");
        paymentFragment.failureMessage2.setText("Lütfen sepete dönerek bir süre sonra tekrar deneyin.");
    }
}
