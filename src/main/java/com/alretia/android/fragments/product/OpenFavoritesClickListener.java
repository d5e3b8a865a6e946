/*
 * Opens the favourites screen from the button on the added-to-favourites message. It replaces the
 * content frame with a new MyFavouritesFragment, slide-animated, under back stack entry
 * "ProductDetails", so back restores the detail page.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

class OpenFavoritesClickListener implements View.OnClickListener {
    final AddFavoriteCallback callback;

    OpenFavoritesClickListener(AddFavoriteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            .replace(R.id.slidingmenu_contentframe, new MyFavouritesFragment())
            .addToBackStack("ProductDetails")
            .commit();
    }
}
