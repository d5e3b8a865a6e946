/*
 * Stores the customer's address list on the payment fragment when the address request succeeds. It
 * then starts the checkout request with the current customer's guid and reports a checkout event
 * to analytics. The fragment's checkoutCallback receives that next response.
 */
package com.alretia.android.fragments.payment;

import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetAddressesResponse;
import com.alretia.android.share.Analytics;

import java.util.HashMap;

import retrofit.client.Response;

class AddressesCallback extends ApiCallback<GetAddressesResponse> {
    final PaymentFragment fragment;

    AddressesCallback(PaymentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void success(GetAddressesResponse getAddressesResponse, Response response) {
        this.handleAddresses(getAddressesResponse, response);
    }

    public void handleAddresses(GetAddressesResponse getAddressesResponse, Response response) {
        // The assignment comes before getCheckout is issued, so the addresses are already on the
        // fragment when the checkout callback runs.
        this.fragment.addresses = getAddressesResponse.data.addressList;

        // After getting addresses, get checkout
        HashMap<String, String> checkoutParams = new HashMap<String, String>();
        checkoutParams.put("guid", Customer.current().guid);

        ApiClient.api.getCheckout(checkoutParams, this.fragment.checkoutCallback);

        // Analytics
        Analytics.trackCheckout(this.fragment.checkoutDetails);
    }
}
