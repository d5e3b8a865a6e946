/*
 * Final step of the delete-address flow. It calls LoadingDialogs.dismissAll and pops the top back
 * stack entry. It then hands the fresh address list to the addresses fragment's own callback so
 * that fragment can show it.
 */
package com.alretia.android.overlays;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetAddressesResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class AddressesLoadCallback extends ApiCallback<GetAddressesResponse> {
    final DeleteAddressDetailsCallback parent;

    AddressesLoadCallback(DeleteAddressDetailsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void success(GetAddressesResponse getAddressesResponse, Response response) {
        handleAddresses(getAddressesResponse, response);
    }

    public void handleAddresses(GetAddressesResponse getAddressesResponse, Response response) {
        LoadingDialogs.dismissAll();
        MainActivity.instance.getSupportFragmentManager().popBackStack();
        // Reaches the fragment through parent.overlay.addressesFragment, so every link in that
        // chain must be non-null when the response arrives.
        parent.overlay.addressesFragment.addressesCallback.success(getAddressesResponse, response);
    }
}
