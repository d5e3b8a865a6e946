package com.alretia.android.fragments.product;

import com.alretia.android.R;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.CheckFavoritesResponse;

import retrofit.client.Response;

class CheckFavoritesCallback extends ApiCallback<CheckFavoritesResponse> {
    final ProductDetailFragment fragment;

    CheckFavoritesCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(CheckFavoritesResponse response, Response response2) {
        handleCheckFavorites(response, response2);
    }

    public void handleCheckFavorites(CheckFavoritesResponse checkFavoritesResponse, Response response) {
        // Any successful response marks the heart as full, even when matrixIds is empty. On
        // failure the empty default stays.
        if (checkFavoritesResponse.success == true) {
            fragment.favorites = checkFavoritesResponse.data.matrixIds;
            fragment.favoriteHeartView.setImageResource(R.drawable.icon_heart_full);
            fragment.addToFavoritesTextView.setText("Favorim");
        }
    }
}
