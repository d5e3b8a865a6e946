/*
 * Shows the page keyed "returns" by replacing the current content with a new
 * StaticContentFragment. AlretiaApp.overlayMode chooses between the overlay frame and the main
 * frame. The back stack entry "AboutMain" lets the back button return with the reverse slide.
 */
package com.alretia.android.fragments.about;

import android.view.View;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.share.Analytics;

class ReturnsClickListener implements View.OnClickListener {

	final AboutFragment aboutFragment;

	ReturnsClickListener(AboutFragment aboutFragment) {
		this.aboutFragment = aboutFragment;
	}

	@Override
	public void onClick(View view) {
		final StaticContentFragment contentFragment = new StaticContentFragment();
		// The key is assigned before the transaction commits, so the page request in onCreateView
		// uses it.
		contentFragment.pageKey = "returns";

		MainActivity.instance.getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
						R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(AlretiaApp.overlayMode ? R.id.overlayContentFL : R.id.slidingmenu_mainframe, contentFragment)
				.addToBackStack("AboutMain")
				.commit();
		// The analytics name differs from the page key; the two are kept separately.
		Analytics.trackScreen("About/CancellationPolicy");
	}

}
