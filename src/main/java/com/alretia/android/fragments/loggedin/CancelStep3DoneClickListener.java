/*
 * Ends the cancel flow when done is tapped. In overlay mode it removes the overlay; otherwise it
 * pops the back stack back through the "BeforeLoggedIn" entry, that entry included.
 */
package com.alretia.android.fragments.loggedin;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alretia.android.AlretiaApp;
import com.alretia.android.activities.MainActivity;

class CancelStep3DoneClickListener implements View.OnClickListener  {
	
	final CancelOrderStep3Fragment cancelStep3Fragment;
	
	CancelStep3DoneClickListener(CancelOrderStep3Fragment cancelStep3Fragment) {
		this.cancelStep3Fragment = cancelStep3Fragment;
	}
	
	@Override
	public void onClick(View v){
		if (!AlretiaApp.overlayMode)
			MainActivity.instance.getSupportFragmentManager().popBackStack("BeforeLoggedIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
		else
			MainActivity.instance.removeOverlay();
	}
	
}
