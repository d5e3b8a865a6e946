/*
 * Left-menu handler that shows the home screen, then calls setMenuEnabled(true) on the main
 * activity.
 */
package com.alretia.android.fragments;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

    final LeftMenuFragment leftMenu;

    HomeClickListener(LeftMenuFragment leftMenu) {
        this.leftMenu = leftMenu;
    }

    @Override
    public void onClick(View v) {
        leftMenu.mainActivity.showHome();
        leftMenu.mainActivity.setMenuEnabled(true);
    }
}
