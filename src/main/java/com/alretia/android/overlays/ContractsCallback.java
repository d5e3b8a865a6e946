/*
 * Delivers the contracts API result to a CheckoutTermsFragment. success passes it to
 * onContractsLoaded, which copies the sales contract and pre-information texts onto the fragment.
 */
package com.alretia.android.overlays;

import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetContractsResponse;

import retrofit.client.Response;

class ContractsCallback extends ApiCallback<GetContractsResponse>{

    final CheckoutTermsFragment owner;

    ContractsCallback(CheckoutTermsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void success(GetContractsResponse getContractsResponse, Response response) {
        onContractsLoaded(getContractsResponse, response);
    }

    /**
     * Both fields are set before showContent, because the tab buttons it wires read them on each
     * click.
     */
    public void onContractsLoaded(GetContractsResponse response, Response raw) {
        owner.salesContract = response.data.salesContract;
        owner.preInformation = response.data.termsOfPreInformation;
        owner.showContent();
    }
}
