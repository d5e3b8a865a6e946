/*
 * Left-menu handler for the account entry. On each click it reads the current customer's login
 * flag and shows the profile when logged in, otherwise the logged-out screen.
 */
package com.alretia.android.fragments;

import android.view.View;

import com.alretia.android.models.Customer;

class LoginClickListener implements View.OnClickListener {

    final LeftMenuFragment leftMenu;

    LoginClickListener(LeftMenuFragment leftMenu) {
        this.leftMenu = leftMenu;
    }

    @Override
    public void onClick(View v) {
        if (Customer.current().isLoggedIn) {
            leftMenu.mainActivity.showProfile();
        } else {
            leftMenu.mainActivity.showLoggedOut();
        }
    }
}
