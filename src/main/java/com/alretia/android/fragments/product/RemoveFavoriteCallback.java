/*
 * After the server confirms a favourite was removed, shows a success message in the fragment's
 * crouton layout. It then reloads favourites with the current customer's guid header and hands the
 * result to the fragment's favoritesCallback.
 */
package com.alretia.android.fragments.product;

import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetFavoritesResponse;
import com.alretia.android.share.CroutonHelper;

import java.util.HashMap;

import retrofit.client.Response;

class RemoveFavoriteCallback extends ApiCallback {
    final MyFavouritesFragment fragment;

    RemoveFavoriteCallback(MyFavouritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        GetFavoritesResponse data = (GetFavoritesResponse) o;
        onFavoriteRemoved(data, response);
    }

    public void onFavoriteRemoved(GetFavoritesResponse data, Response response) {
        CroutonHelper.showSuccess("Ürün favorilerinizden silindi.", fragment.croutonLayout);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("guid", Customer.current().guid);
        // Reloading, rather than editing the adapter locally, keeps the list matching the server
        // after the removal.
        ApiClient.api.getFavorites(headers, fragment.favoritesCallback);
    }
}
