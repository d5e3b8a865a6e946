/*
 * Left-menu handler for the brands entry: it resets analytics tracking, shows the brands screen,
 * then calls setMenuEnabled(true) on the main activity.
 */
package com.alretia.android.fragments;

import android.view.View;

import com.alretia.android.share.Analytics;

class BrandsClickListener implements View.OnClickListener {

    final LeftMenuFragment leftMenu;

    BrandsClickListener(LeftMenuFragment leftMenu) {
        this.leftMenu = leftMenu;
    }

    @Override
    public void onClick(View v) {
        Analytics.trackReset();
        leftMenu.mainActivity.showBrands();
        leftMenu.mainActivity.setMenuEnabled(true);
    }
}
