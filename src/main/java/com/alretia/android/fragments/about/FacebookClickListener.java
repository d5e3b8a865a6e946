package com.alretia.android.fragments.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the shop's Facebook page in the browser or the Facebook app.
 */
class FacebookClickListener implements View.OnClickListener {

	final AboutFragment aboutFragment;

	FacebookClickListener(AboutFragment aboutFragment) {
		this.aboutFragment = aboutFragment;
	}

	@Override
	public void onClick(View view) {
		// The fragment must be attached to an activity. Android picks which installed app opens
		// the link.
		final Intent pageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/alretia"));
		aboutFragment.startActivity(pageIntent);
	}

}
