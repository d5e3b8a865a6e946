/*
 * Middle step of the delete-address flow. On success it requests the current customer's addresses
 * and passes itself to an AddressesLoadCallback. That callback reaches the overlay through this
 * object's overlay field.
 */
package com.alretia.android.overlays;

import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetProductDetailsResponse;

import retrofit.client.Response;

class DeleteAddressDetailsCallback extends ApiCallback<GetProductDetailsResponse> {
    final DeleteAddressOverlay overlay;

    DeleteAddressDetailsCallback(DeleteAddressOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void success(GetProductDetailsResponse productDetailsResponse, Response response) {
        fetchAddresses(productDetailsResponse, response);
    }

    public void fetchAddresses(GetProductDetailsResponse productDetailsResponse, Response response) {
        // Customer.current() must return a customer here, because its guid keys the request.
        ApiClient.api.getAddresses(Customer.current().guid, new AddressesLoadCallback(this));
    }
}
