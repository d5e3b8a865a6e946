/*
 * Click handler for the brands screen's menu button that toggles the sliding menu through the
 * shared main activity instance.
 */
package com.alretia.android.fragments;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class MenuClickListener implements View.OnClickListener {

    final BrandsFragment fragment;

    MenuClickListener(BrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.toggleMenu();
    }
}
