/*
 * Handles a successful add-to-basket reply from the favourites screen. It shows a confirmation in
 * the fragment's crouton layout, increments the current customer's local basket count, broadcasts
 * the change, then reloads favourites through the fragment's favoritesCallback.
 */
package com.alretia.android.fragments.product;

import android.content.Intent;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetFavoritesResponse;
import com.alretia.android.share.CroutonHelper;

import java.util.HashMap;

import retrofit.client.Response;

class AddToBasketCallback extends ApiCallback {
    final MyFavouritesFragment fragment;

    AddToBasketCallback(MyFavouritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        GetFavoritesResponse data = (GetFavoritesResponse) o;
        onItemAddedToBasket(data, response);
    }

    public void onItemAddedToBasket(GetFavoritesResponse data, Response response) {
        CroutonHelper.showSuccess("Ürün sepetinize eklendi.", fragment.croutonLayout);

        Customer c = Customer.current();
        // Raised locally by one, not reread from the server; it changes before the broadcast so
        // listeners read the new value.
        c.itemsInBasket++;

        // The CART_UPDATED action goes only to receivers registered with the app's
        // LocalBroadcastManager.
        Intent intent = new Intent("CART_UPDATED");
        android.support.v4.content.LocalBroadcastManager.getInstance(MainActivity.instance).sendBroadcast(intent);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("guid", Customer.current().guid);
        ApiClient.api.getFavorites(headers, fragment.favoritesCallback);
    }
}
