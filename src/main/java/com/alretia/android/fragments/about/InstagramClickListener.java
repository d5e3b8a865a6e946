package com.alretia.android.fragments.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the shop's Instagram page in the browser or the Instagram app.
 */
class InstagramClickListener implements View.OnClickListener {

	final AboutFragment aboutFragment;

	InstagramClickListener(AboutFragment aboutFragment) {
		this.aboutFragment = aboutFragment;
	}

	@Override
	public void onClick(View view) {
		// The fragment must be attached to an activity. Android chooses which installed app
		// handles the page.
		final Intent pageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/alretia"));
		aboutFragment.startActivity(pageIntent);
	}

}
