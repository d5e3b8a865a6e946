/*
 * Flips one cancel item's isSelected flag on each click of its row, then has the step-two form
 * rebuild its rows.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.service.response.GetCancelDetailsResponse;

class CancelItemClickListener implements View.OnClickListener {
	
	final CancelOrderStep2Fragment cancelFragment;
	final GetCancelDetailsResponse.CancelItem cancelItem;
	
	CancelItemClickListener(CancelOrderStep2Fragment cancelFragment,
			GetCancelDetailsResponse.CancelItem cancelItem) {
		this.cancelFragment = cancelFragment;
		this.cancelItem = cancelItem;
	}
	
	@Override
	public void onClick(View v){
		cancelItem.isSelected = !cancelItem.isSelected;
		// Rebuilds every row from cancelItems, so the flipped flag shows in the new row view.
		cancelFragment.refreshCancelItems();
	}
	
}
