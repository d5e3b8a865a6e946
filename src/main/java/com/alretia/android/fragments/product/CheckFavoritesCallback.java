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
        // A successful response shows the heart full only when the selected matrix entry is among
        // the favourites, and empty otherwise. On failure the empty default stays.
        if (checkFavoritesResponse.success == true) {
            fragment.favorites = checkFavoritesResponse.data.matrixIds;
            boolean isItFavorite = fragment.isFavorite(fragment.selectedMatrixId);
            fragment.favoriteHeartView.setImageResource(isItFavorite ? R.drawable.icon_heart_full : R.drawable.icon_heart);
            fragment.addToFavoritesTextView.setText(isItFavorite ? "Favorim" : "Favorilerime Ekle");
        }
    }
}
