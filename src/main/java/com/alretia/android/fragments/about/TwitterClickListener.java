package com.alretia.android.fragments.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the shop's Twitter page in the browser or the Twitter app.
 */
class TwitterClickListener implements View.OnClickListener {

	final AboutFragment aboutFragment;

	TwitterClickListener(AboutFragment aboutFragment) {
		this.aboutFragment = aboutFragment;
	}

	@Override
	public void onClick(View view) {
		// The fragment must be attached to an activity. Android chooses which installed app shows
		// the page.
		final Intent pageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/alretia"));
		aboutFragment.startActivity(pageIntent);
	}

}
