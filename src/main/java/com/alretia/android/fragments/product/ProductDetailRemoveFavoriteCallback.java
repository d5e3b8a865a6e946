/*
 * Receives the server's reply to a favorite delete request, shows a success message in the detail
 * page's crouton layout and removes the favorite with the stored id from the fragment.
 */
package com.alretia.android.fragments.product;

import com.alretia.android.share.CroutonHelper;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetFavoritesResponse;

import retrofit.client.Response;

class ProductDetailRemoveFavoriteCallback extends ApiCallback<GetFavoritesResponse> {

    final FavoriteClickListener listener;
    /**
     * Fixed at construction; it is -1 when the listener found no local favorite for the selected
     * matrix id.
     */
    final Integer favoriteId;

    ProductDetailRemoveFavoriteCallback(FavoriteClickListener listener, Integer favoriteId) {
        this.listener = listener;
        this.favoriteId = favoriteId;
    }

    @Override
    public void success(GetFavoritesResponse getFavoritesResponse, Response response) {
        onFavoriteRemoved(getFavoritesResponse, response);
    }

    /**
     * The response body is not read; only the stored favoriteId drives the local removal.
     */
    public void onFavoriteRemoved(GetFavoritesResponse getFavoritesResponse, Response response) {
        CroutonHelper.showSuccess("Ürün favorilerinizden silindi.", listener.fragment.croutonLayout);
        listener.fragment.removeFavorite(favoriteId);
    }
}
