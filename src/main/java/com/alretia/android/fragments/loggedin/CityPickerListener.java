/*
 * Applies a city chosen from the single-choice city dialog to the address being edited.
 */
package com.alretia.android.fragments.loggedin;

import android.util.Log;
import android.view.View;

import com.analytics.logging.Logger;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.models.CityCountyData;
import com.alretia.android.models.CityCountyData.City;

class CityPickerListener implements MaterialDialog.ListCallbackSingleChoice {
    final CityPickerClickListener holder;

    CityPickerListener(CityPickerClickListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // The dialog's position indexes straight into cityViewModels, so the dialog must list
        // cities in that same order.
        City selectedCity = CityCountyData.cityViewModels.get(position);
        Logger.log(Log.ASSERT, "Selected City : ", selectedCity.name);
        City oldCity = CityCountyData.getCityForCountyWithID(holder.fragment.address.countyId);
        // Picking a different city sets countyId to -1 and blanks the county field, because the
        // old county belongs to the other city. When no city is found for the current county, or
        // the same city is picked again, the county is kept.
        if (oldCity != null && !oldCity.id.equals(selectedCity.id)) {
            holder.fragment.address.countyId = -1;
            holder.fragment.countyText.setText("");
        }

        holder.fragment.address.cityId = selectedCity.id;
        holder.fragment.cityText.setText(selectedCity.name);
        return true;
    }
}
