/*
 * Fills the favourites screen once the favourites list loads. The adapter's list is replaced by
 * the server items and the list redraws. An empty-state view and button appear when there are no
 * items, and loading dialogs close.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetFavoritesResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class FavoritesFetchCallback extends ApiCallback {
    final MyFavouritesFragment fragment;

    FavoritesFetchCallback(MyFavouritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        bindFavorites((GetFavoritesResponse) o, response);
    }

    public void bindFavorites(GetFavoritesResponse data, Response response) {
        fragment.favoritesAdapter.favorites = data.data.items;
        fragment.favoritesAdapter.notifyDataSetChanged();
        // Example: 0 items shows both the empty view and the empty button, while 3 items hides
        // both; items must be non-null because size() is read.
        fragment.noFavoritesView.setVisibility(fragment.favoritesAdapter.favorites.size() == 0 ? View.VISIBLE : View.GONE);
        fragment.emptyButton.setVisibility(fragment.favoritesAdapter.favorites.size() == 0 ? View.VISIBLE : View.GONE);
        LoadingDialogs.dismissAll();
    }
}
