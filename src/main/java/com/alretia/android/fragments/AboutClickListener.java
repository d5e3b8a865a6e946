/*
 * Click handler that asks the left menu's main activity to show the about screen; it keeps no
 * state.
 */
package com.alretia.android.fragments;

import android.view.View;

class AboutClickListener implements View.OnClickListener {

    final LeftMenuFragment leftMenu;

    AboutClickListener(LeftMenuFragment leftMenu) {
        this.leftMenu = leftMenu;
    }

    @Override
    public void onClick(View v) {
        leftMenu.mainActivity.showAbout();
    }
}
