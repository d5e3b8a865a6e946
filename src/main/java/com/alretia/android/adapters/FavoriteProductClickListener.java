/*
 * Click handler for one favorite's product image: it holds the adapter and the item it was built
 * for, and on click asks the adapter's fragment to open that item's product detail.
 */
package com.alretia.android.adapters;

import android.view.View;

import com.alretia.android.service.response.GetFavoritesResponse;

class FavoriteProductClickListener implements View.OnClickListener {
    final FavoritesAdapter adapter;

    final GetFavoritesResponse.FavoriteItem item;

    FavoriteProductClickListener(FavoritesAdapter adapter, GetFavoritesResponse.FavoriteItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.openProductDetail(this.item);
    }
}
