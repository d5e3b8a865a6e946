package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

/**
 * Despite its name, this toggles the side menu.
 */
class ShowFiltersClickListener implements View.OnClickListener {
    final MyFavouritesFragment fragment;

    ShowFiltersClickListener(MyFavouritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.toggleMenu();
    }
}
