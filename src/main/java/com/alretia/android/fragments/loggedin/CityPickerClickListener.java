/*
 * Opens a single-choice city dialog for the address form. It lists every city name from
 * CityCountyData.cityViewModels in list order and preselects the one whose id equals the address's
 * cityId.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.CityCountyData;

class CityPickerClickListener implements View.OnClickListener {
	
	final AddressEditFragment fragment;
	
	CityPickerClickListener(AddressEditFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v){
		fragment.cityLayout.setBackgroundResource(R.drawable.button_rounded_white_stroke);
		CharSequence[] charItems = new CharSequence[CityCountyData.cityViewModels.size()];
		// Stays -1 when no city id matches, for example when cityId is not set; if ids repeat, the
		// last match wins.
		Integer selectedIndex = -1;
		for (Integer p = 0; p < CityCountyData.cityViewModels.size(); p++){
			charItems[p] = CityCountyData.cityViewModels.get(p).name;
			if (CityCountyData.cityViewModels.get(p).id.equals(fragment.address.cityId)){
				selectedIndex = p;
			}
		}
		
		new MaterialDialog.Builder(MainActivity.appContext)
		.title("Şehir Seçin")
		.items(charItems)
		.itemsCallbackSingleChoice(selectedIndex, new CityPickerListener(this))
		.alwaysCallSingleChoiceCallback()
		.show();
	}
	
}
