/*
 * Opens the favourites screen by replacing the sliding menu's content frame with a new favourites
 * fragment, then calls setMenuEnabled(true).
 */
package com.alretia.android.fragments;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.MyFavouritesFragment;

class FavoritesClickListener implements View.OnClickListener {

    final LeftMenuFragment leftMenu;

    FavoritesClickListener(LeftMenuFragment leftMenu) {
        this.leftMenu = leftMenu;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = MainActivity.instance.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The animations are given in enter, exit, pop-enter, pop-exit order, so going back slides
        // the other way.
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        // The named back stack entry lets the back button restore the screen shown before
        // favourites.
        ft.replace(R.id.slidingmenu_contentframe, new MyFavouritesFragment()).addToBackStack("BeforeFavorites").commit();
        leftMenu.mainActivity.setMenuEnabled(true);
    }
}
