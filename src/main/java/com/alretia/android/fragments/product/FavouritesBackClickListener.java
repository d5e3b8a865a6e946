/*
 * Handles the back-to-shopping tap for MyFavouritesFragment by calling its
 * onBackToShoppingPressed. Because it extends ButterKnife's DebouncingOnClickListener, rapid
 * repeated taps are dropped, and doClick runs in place of onClick.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavouritesBackClickListener extends DebouncingOnClickListener {
    final MyFavouritesFragment$$ViewInjector injector;
    final MyFavouritesFragment fragment;

    FavouritesBackClickListener(MyFavouritesFragment$$ViewInjector injector, MyFavouritesFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onBackToShoppingPressed();
    }
}
