/*
 * Opens a single-choice dialog listing the counties of the address's city and hands the pick to
 * CountyPickerListener. The current county is preselected when it is in the list.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.CityCountyData;
import com.alretia.android.models.CityCountyData.County;

import java.util.ArrayList;

class CountyPickerClickListener implements View.OnClickListener {
    final AddressEditFragment fragment;

    CountyPickerClickListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArrayList<County> counties;
        // A countyId of -1 means no county is chosen, and the city picker sets it so on a city
        // change. In that case the counties come from the chosen cityId; otherwise the city is
        // derived from the current county.
        if (fragment.address.countyId == -1 && fragment.address.cityId != null) {
            counties = CityCountyData.getCountiesOfCity(fragment.address.cityId);
        } else {
            counties = CityCountyData.getCountiesOfCity(CityCountyData.getCityForCountyWithID(fragment.address.countyId).id);
        }
        // With no city chosen yet (cityId -1) there are no counties to list, so the city is asked
        // for first, as on save.
        if (counties == null) {
            fragment.validateCity();
            return;
        }

        CharSequence[] countyNames = new CharSequence[counties.size()];
        // Stays -1 when the current county is not in the list, which leaves no item preselected in
        // the dialog.
        Integer selectedIndex = -1;
        for (Integer i = 0; i < counties.size(); i++) {
            countyNames[i] = counties.get(i).name;
            if (counties.get(i).id.equals(fragment.address.countyId))
                selectedIndex = i;
        }

        new MaterialDialog.Builder(MainActivity.appContext)
                .title("İlçe Seçin")
                .items(countyNames)
                .itemsCallbackSingleChoice(selectedIndex, new CountyPickerListener(this, counties))
                .alwaysCallSingleChoiceCallback()
                .show();
    }
}
