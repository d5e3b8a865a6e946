/*
 * Retrofit success callback for the brand list request made in BrandsFragment.onCreateView. It
 * swaps the response's brands into the fragment's adapter and refreshes the list.
 */
package com.alretia.android.fragments;

import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetBrandsResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class BrandsCallback extends ApiCallback<GetBrandsResponse> {

    final BrandsFragment fragment;

    BrandsCallback(BrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(GetBrandsResponse getBrandsResponse, Response response) {
        handleBrands(getBrandsResponse, response);
    }

    public void handleBrands(GetBrandsResponse getBrandsResponse, Response response) {
        fragment.brandsAdapter.brands = getBrandsResponse.data.brands;
        fragment.brandsAdapter.notifyDataSetChanged();
        // Closes the brands loading dialog opened before the request.
        LoadingDialogs.dismissAll();
    }
}
