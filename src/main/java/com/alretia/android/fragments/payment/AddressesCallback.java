package com.alretia.android.fragments.payment;

import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetAddressesResponse;
import com.alretia.android.share.Analytics;

import java.util.HashMap;

import retrofit.client.Response;

class AddressesCallback extends ApiCallback<GetAddressesResponse> {
    final PaymentFragment installmentFragment;

    AddressesCallback(PaymentFragment installmentFragment)
    {
        this.installmentFragment = installmentFragment;
    }

    @Override
    public void success(GetAddressesResponse getAddressesResponse, Response response) {
        this.handleAddresses(getAddressesResponse, response);
    }

    public void handleAddresses(GetAddressesResponse getAddressesResponse, Response response) {
        this.installmentFragment.addresses = getAddressesResponse.data.addressList;

        // After getting addresses, get checkout
        HashMap<String, String> checkoutParams = new HashMap<String, String>();
        checkoutParams.put("guid", Customer.current().guid);

        ApiClient.api.getCheckout(checkoutParams, this.installmentFragment.checkoutCallback);

        // Analytics
        Analytics.trackCheckout(this.installmentFragment.checkoutDetails);
    }
}
