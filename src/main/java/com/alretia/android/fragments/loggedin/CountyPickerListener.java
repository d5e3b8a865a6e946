/*
 * Stores the county picked in the county dialog on the address being edited and shows its name in
 * the county field.
 */
package com.alretia.android.fragments.loggedin;

import android.util.Log;
import android.view.View;

import com.analytics.logging.Logger;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.models.CityCountyData.County;

import java.util.ArrayList;

class CountyPickerListener implements MaterialDialog.ListCallbackSingleChoice {
    final CountyPickerClickListener opener;
    final ArrayList counties;

    CountyPickerListener(CountyPickerClickListener opener, ArrayList counties) {
        this.opener = opener;
        this.counties = counties;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // position is valid for counties because the dialog's item names were built from this same
        // list, in the same order.
        County selectedCounty = (County) counties.get(position);
        Logger.log(Log.ASSERT, "Selected County : ", selectedCounty.name);
        opener.fragment.address.countyId = selectedCounty.id;
        opener.fragment.countyText.setText(selectedCounty.name);
        return true;
    }
}
