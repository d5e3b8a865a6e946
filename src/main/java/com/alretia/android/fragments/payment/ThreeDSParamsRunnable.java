/*
 * Runs on the UI thread, posted by onThreeDSResult, once the bank's 3DS page returns its form
 * fields. It switches the fragment back to the processing panel, renames the bank fields to the
 * server's parameter names, adds typeId 106001 and calls paymentApprove3DSecure. The answer goes
 * to the fragment's shared approval callback.
 */
package com.alretia.android.fragments.payment;

import android.util.Log;
import android.view.View;

import com.analytics.logging.Logger;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiClient;

import java.util.HashMap;
import java.util.Map;

class ThreeDSParamsRunnable implements Runnable {
    /**
     * This is a raw Map keyed by the bank's field names. Each value is cast to String when copied,
     * so a value of any other type throws ClassCastException.
     */
    final Map params;
    final PaymentApproveFragment paymentFragment;

    ThreeDSParamsRunnable(PaymentApproveFragment paymentFragment, Map params)
    {
        this.paymentFragment = paymentFragment;
        this.params = params;
    }

    @Override
    public void run() {
        // threeDSHandled is shared with approve3DSecure and reset in onCreateView. Whichever path
        // runs first sends the approval, and any later result is dropped.
        if (!paymentFragment.threeDSHandled) {
            paymentFragment.threeDSHandled = true;

            // Inform success
            paymentFragment.failureLayout.setVisibility(View.GONE);
            paymentFragment.successLayout.setVisibility(View.GONE);
            paymentFragment.threeDSLayout.setVisibility(View.GONE);
            paymentFragment.processingLayout.setVisibility(View.VISIBLE);

            // Debug incoming parameter names (values hold card data)
            Logger.log(Log.ASSERT, "Received 3DS Parameters: ", params.keySet().toString());

            // Do our probably last api call
            HashMap<String, String> params2 = new HashMap<String, String>();
            params2.put("guid", Customer.current().guid);
            // Left keys are the server's names and right keys are the bank's, which differ in
            // case. A field missing from the bank post is stored as null.
            params2.put("orderId", (String)params.get("oid"));
            params2.put("status", (String)params.get("mdStatus"));
            params2.put("hashParams", (String)params.get("HASHPARAMS"));
            params2.put("hashParamsVal", (String)params.get("HASHPARAMSVAL"));
            params2.put("xId", (String)params.get("xid"));
            params2.put("md", (String)params.get("md"));
            params2.put("hash", (String)params.get("HASH"));
            params2.put("ecomPaymentCardExpDateMonth", (String)params.get("Ecom_Payment_Card_ExpDate_Month"));
            params2.put("ecomPaymentCardExpDateYear", (String)params.get("Ecom_Payment_Card_ExpDate_Year"));
            params2.put("maskedPan", (String)params.get("MaskedPan"));
            params2.put("cvc2", (String)params.get("cvc2"));
            params2.put("eci", (String)params.get("eci"));
            params2.put("cavv", (String)params.get("cavv"));
            params2.put("rnd", (String)params.get("rnd"));
            params2.put("clientId", (String)params.get("clientid"));
            params2.put("typeId", "106001");


            Logger.log(Log.ASSERT, "Calling Standard 3DS With Parameters: ", params2.keySet().toString());

            ApiClient.api.paymentApprove3DSecure(params2, paymentFragment.approve3DSCallback);
        }
    }
}
