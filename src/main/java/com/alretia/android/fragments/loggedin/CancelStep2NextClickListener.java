/*
 * Handles step two's next button. It collects the items whose isSelected flag is set and shows a
 * warning if there are none; otherwise it opens step three with only those items, plus step two's
 * order, reasonId and description.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.response.GetCancelDetailsResponse.CancelItem;
import com.alretia.android.share.CroutonHelper;

import java.util.ArrayList;

class CancelStep2NextClickListener implements View.OnClickListener {
	
	final CancelOrderStep2Fragment cancelFragment;
	
	CancelStep2NextClickListener(CancelOrderStep2Fragment cancelFragment) {
		this.cancelFragment = cancelFragment;
	}
	
	@Override
	public void onClick(View v){
		// go to the third step
		ArrayList<CancelItem> selectedItems = new ArrayList<>();
		for (CancelItem item : cancelFragment.cancelItems){
			if (item.isSelected)
				selectedItems.add(item);
		}
		
		// With nothing selected no navigation happens, and the warning appears in step two's
		// croutonLayout.
		if (selectedItems.size() == 0)
			CroutonHelper.showWarning("İptal edilecek ürünü seçiniz.", cancelFragment.croutonLayout);
		else{
			CancelOrderStep3Fragment nextFragment = new CancelOrderStep3Fragment();
			nextFragment.order = cancelFragment.order;
			nextFragment.cancelItems = selectedItems;
			nextFragment.reasonId = cancelFragment.reasonId;
			nextFragment.description = cancelFragment.description;
			// Both transactions are the same except for the container: the overlay frame in
			// overlay mode, the sliding-menu main frame otherwise. The back-stack entry
			// "CancelStep2" lets back return to step two.
			if (!AlretiaApp.overlayMode)
				MainActivity.instance.getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,R.anim.slide_in_left,R.anim.slide_out_right)
					.replace(R.id.slidingmenu_mainframe, nextFragment)
					.addToBackStack("CancelStep2").commit();
			else 
				MainActivity.instance.getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,R.anim.slide_in_left,R.anim.slide_out_right)
					.replace(R.id.overlayContentFL, nextFragment)
					.addToBackStack("CancelStep2").commit();
		}
	}
	
}
