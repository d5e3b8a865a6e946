/*
 * Wires the profile menu's click handlers. ButterKnife.inject in ProfileMainFragment finds this
 * class by its name and calls inject. inject looks up each required view in the source and gives
 * it a listener built from this injector and the target fragment.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import butterknife.ButterKnife;

import com.alretia.android.R;

public class ProfileMainFragment$$ViewInjector<T extends ProfileMainFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // When the layout lacks the id, findRequiredView fails with an error that names the quoted
        // method, so every id here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.basketButton, "method 'onBasketPressed'");
        view.setOnClickListener(
                new ProfileMainBasketClickListener(this, target));
        view = finder.findRequiredView(source, R.id.myProfileFL, "method 'onMyProfilePressed'");
        view.setOnClickListener(
                new ProfileMainMyProfileClickListener(this, target));
        view = finder.findRequiredView(source, R.id.myOrdersFL, "method 'onPreviousOrdersPressed'");
        view.setOnClickListener(
                new ProfileMainPreviousOrdersClickListener(this, target));
        view = finder.findRequiredView(source, R.id.myCouponsFL, "method 'onDiscountCouponsPressed'");
        view.setOnClickListener(
                new ProfileMainDiscountCouponsClickListener(this, target));
        view = finder.findRequiredView(source, R.id.myAddressesFL, "method 'onAddressesPressed'");
        view.setOnClickListener(
                new ProfileMainAddressClickListener(this, target));
        view = finder.findRequiredView(source, R.id.myFavouritesFL, "method 'onFavouritesPressed'");
        view.setOnClickListener(
                new ProfileMainFavouritesClickListener(this, target));
        view = finder.findRequiredView(source, R.id.changePasswordFL, "method 'onChangePasswordPressed'");
        view.setOnClickListener(
                new ProfileMainChangePasswordClickListener(this, target));
        view = finder.findRequiredView(source, R.id.logoutFL, "method 'onLogoutPressed'");
        view.setOnClickListener(
                new ProfileMainLogoutClickListener(this, target));
    }

    /**
     * Nothing is unbound here because inject stores no view references on the target; the
     * listeners stay on the views.
     */
    @Override
    public void reset(T target) {
    }
}
