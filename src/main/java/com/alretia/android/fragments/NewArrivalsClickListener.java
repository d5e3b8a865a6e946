/*
 * Left-menu handler that tracks the tag-three event for the chosen gender. It rebuilds the shared
 * search parameters to hold only that gender and tag 3, then opens the product list.
 */
package com.alretia.android.fragments;

import android.view.View;

import com.alretia.android.share.Analytics;
import com.alretia.android.share.SearchState;

class NewArrivalsClickListener implements View.OnClickListener {

    final LeftMenuFragment leftMenu;

    NewArrivalsClickListener(LeftMenuFragment leftMenu) {
        this.leftMenu = leftMenu;
    }

    @Override
    public void onClick(View v) {
        // Any gender other than MALE is tracked as female.
        if (leftMenu.gender.equals(Gender.MALE)) {
            Analytics.trackMaleTagThree();
        } else {
            Analytics.trackFemaleTagThree();
        }
        // Resetting first keeps values from an earlier search out of this one.
        SearchState.getInstance().searchParameters.resetSearchParameters();
        SearchState.getInstance().searchParameters.setGender(leftMenu.gender);
        SearchState.getInstance().searchParameters.tags.add(3);
        leftMenu.mainActivity.showProductList(false);
        leftMenu.mainActivity.setMenuEnabled(true);
    }
}
