/*
 * Click handler for one favorite's delete control: it holds the adapter and the item it was built
 * for, and on click asks the adapter's fragment to remove that item from favorites.
 */
package com.alretia.android.adapters;

import android.view.View;

import com.alretia.android.service.response.GetFavoritesResponse;

class FavoriteDeleteClickListener implements View.OnClickListener {
    final FavoritesAdapter adapter;

    final GetFavoritesResponse.FavoriteItem item;

    FavoriteDeleteClickListener(FavoritesAdapter adapter, GetFavoritesResponse.FavoriteItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.removeFromFavorites(this.item);
    }
}
