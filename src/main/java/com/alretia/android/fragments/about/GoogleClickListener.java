package com.alretia.android.fragments.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the shop's Google+ page in the browser or the Google+ app.
 */
class GoogleClickListener implements View.OnClickListener {

	final AboutFragment aboutFragment;

	GoogleClickListener(AboutFragment aboutFragment) {
		this.aboutFragment = aboutFragment;
	}

	@Override
	public void onClick(View view) {
		// The fragment must be attached to an activity. The system chooses the browser or app that
		// opens the page.
		final Intent pageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/+alretia"));
		aboutFragment.startActivity(pageIntent);
	}

}
