/*
 * Toggles the favorite state of the product detail page's selectedMatrixId on the server. When it
 * is already a favorite, the stored favorite record id is looked up and a delete request is sent,
 * whose reply goes to ProductDetailRemoveFavoriteCallback. Otherwise the fragment first confirms a
 * size is selected and then sends an add request, handled by the fragment's addFavoriteCallback.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.models.Customer;
import com.alretia.android.overlays.SizeSelectAction;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.CheckFavoritesResponse;

import java.util.HashMap;

class FavoriteClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    FavoriteClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The UI is set to the new state at once; both paths update the local favorites after the
        // server reply.
        if (fragment.isFavorite(fragment.selectedMatrixId)) {
            //remove from favorites
            fragment.favoriteHeartView.setImageResource(R.drawable.icon_heart);
            fragment.addToFavoritesTextView.setText("Favorilerime Ekle");
            // Stays -1 when no entry in fragment.favorites matches; with several matches the last
            // one wins, e.g. entries with matrixIds 5, 7, 5 and a selected 5 give the third
            // entry's id.
            Integer favoriteId = -1;
            for (CheckFavoritesResponse.ResponseFavorite favorite : fragment.favorites) {

                favoriteId = favorite.matrixId.equals(fragment.selectedMatrixId) ? favorite.id : favoriteId;
            }

            //delete from server
            HashMap<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(favoriteId));
            params.put("guid", Customer.current().guid);
            params.put("matrixId", String.valueOf(fragment.selectedMatrixId));
            params.put("qty", "1");
            // favoriteId is passed along so the callback removes that same record from the
            // fragment's local favorites on success.
            ApiClient.api.deleteFromFavorites(params, new ProductDetailRemoveFavoriteCallback(FavoriteClickListener.this, favoriteId));
        } else {
            //add to favorites
            if (fragment.checkSizeSelected(SizeSelectAction.SIZE_SELECT_ADD_FAV)) {
                fragment.favoriteHeartView.setImageResource(R.drawable.icon_heart_full);
                fragment.addToFavoritesTextView.setText("Favorim");

                //add to server
                HashMap<String, String> params = new HashMap<>();
                params.put("guid", Customer.current().guid);
                params.put("matrixId", String.valueOf(fragment.selectedMatrixId));
                params.put("qty", String.valueOf(1));
                ApiClient.api.addToFavorites(params, fragment.addFavoriteCallback);
            }
        }
    }
}
