/*
 * Forwards each click to toggleMenu on the shared MainActivity instance, keeping a reference to
 * the favourites fragment that created it.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

/**
 * Opens or closes the side menu.
 */
class FavouritesMenuClickListener implements View.OnClickListener {
    final MyFavouritesFragment fragment;

    FavouritesMenuClickListener(MyFavouritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.toggleMenu();
    }
}
