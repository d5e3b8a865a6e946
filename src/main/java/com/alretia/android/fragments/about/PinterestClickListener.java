package com.alretia.android.fragments.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the shop's Pinterest page in the browser or the Pinterest app.
 */
class PinterestClickListener implements View.OnClickListener {

	final AboutFragment aboutFragment;

	PinterestClickListener(AboutFragment aboutFragment) {
		this.aboutFragment = aboutFragment;
	}

	@Override
	public void onClick(View view) {
		// The fragment must be attached to an activity. The system picks the app or browser that
		// opens it.
		final Intent pageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.pinterest.com/alretia"));
		aboutFragment.startActivity(pageIntent);
	}

}
