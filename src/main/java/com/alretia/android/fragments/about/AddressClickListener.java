/*
 * Opens the address overlay by adding it over the main frame with fade animations. add keeps the
 * About screen underneath, and the back stack entry lets the back button remove the overlay.
 */
package com.alretia.android.fragments.about;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.overlays.AddressOverlay;

class AddressClickListener implements View.OnClickListener {

	final AboutFragment aboutFragment;

	AddressClickListener(AboutFragment aboutFragment) {
		this.aboutFragment = aboutFragment;
	}

	@Override
	public void onClick(View view) {
		MainActivity.instance.getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
				.add(R.id.slidingmenu_mainframe, new AddressOverlay())
				.addToBackStack("AboutMain")
				.commit();
	}

}
