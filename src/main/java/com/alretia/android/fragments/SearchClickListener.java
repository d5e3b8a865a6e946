/*
 * Click handler for the brands screen's search button that opens the search screen through the
 * shared main activity instance.
 */
package com.alretia.android.fragments;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class SearchClickListener implements View.OnClickListener {

    final BrandsFragment fragment;

    SearchClickListener(BrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.showSearch();
    }
}
