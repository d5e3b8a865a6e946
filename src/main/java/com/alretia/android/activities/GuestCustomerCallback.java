/*
 * Handles the guest-customer response during splash startup. It stores the returned guid on the
 * current Customer, then continues to the category load, which is the same step a restored saved
 * customer reaches.
 */
package com.alretia.android.activities;

import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GuestCustomerResponse;

import retrofit.client.Response;

class GuestCustomerCallback extends ApiCallback {

    final SplashActivity activity;

    GuestCustomerCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        onGuestCreated((GuestCustomerResponse) o, response);
    }

    public void onGuestCreated(GuestCustomerResponse data, Response rawResponse) {
        Customer.current().guid = data.data.guid;
        activity.loadCategories();
    }
}
