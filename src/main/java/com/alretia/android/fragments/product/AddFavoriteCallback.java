/*
 * Handles the server reply to adding a favourite on the product detail screen. It copies each
 * returned item whose matrix ID matches the fragment's selected one into the fragment's favourites
 * list. It then shows a message whose button opens the favourites screen.
 */
package com.alretia.android.fragments.product;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.CheckFavoritesResponse;
import com.alretia.android.service.response.GetFavoritesResponse;
import com.alretia.android.share.CroutonHelper;

import retrofit.client.Response;

class AddFavoriteCallback extends ApiCallback<GetFavoritesResponse> {
    final ProductDetailFragment fragment;

    AddFavoriteCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(GetFavoritesResponse response, Response response2) {
        handleAddFavorite(response, response2);
    }

    public void handleAddFavorite(GetFavoritesResponse addToFavoritsResponse, Response response) {
        // The new favourite is kept, so that a second tap on the heart removes it.
        for (GetFavoritesResponse.FavoriteItem item : addToFavoritsResponse.data.items) {
            // Only matching items are copied: several matches each add an entry, and no match adds
            // nothing. item.matrixID must not be null, since equals is called on it.
            if (item.matrixID.equals(fragment.selectedMatrixId)) {
                CheckFavoritesResponse.ResponseFavorite favorite = new CheckFavoritesResponse.ResponseFavorite();
                favorite.id = item.id;
                favorite.matrixId = item.matrixID;
                fragment.favorites.add(favorite);
            }
        }
        // The button crouton is set up on the main activity before the message is shown in the
        // fragment's crouton layout.
        CroutonHelper.initWithButton(MainActivity.instance);
        CroutonHelper.showWithButton("Ürün favorilerinize eklendi.", fragment.croutonLayout, new OpenFavoritesClickListener(this));
    }
}
