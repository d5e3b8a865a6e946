/*
 * Click handler for one favorite's add-to-cart button: it holds the adapter and the item it was
 * built for, and on click asks the adapter's fragment to move that item to the cart.
 */
package com.alretia.android.adapters;

import android.view.View;

import com.alretia.android.service.response.GetFavoritesResponse;

class FavoriteAddToCartListener implements View.OnClickListener {
    final FavoritesAdapter adapter;

    final GetFavoritesResponse.FavoriteItem item;

    FavoriteAddToCartListener(FavoritesAdapter adapter, GetFavoritesResponse.FavoriteItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.moveToCart(this.item);
    }
}
