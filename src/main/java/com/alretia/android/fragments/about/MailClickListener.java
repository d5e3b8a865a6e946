package com.alretia.android.fragments.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a new e-mail to the shop's contact address, the one shown in txtContactEmail.
 */
class MailClickListener implements View.OnClickListener {

	final AboutFragment aboutFragment;

	MailClickListener(AboutFragment aboutFragment) {
		this.aboutFragment = aboutFragment;
	}

	@Override
	public void onClick(View view) {
		// ACTION_SENDTO with a mailto URI limits the choice to e-mail apps and fills in the
		// recipient.
		final Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@shop.example", null));
		aboutFragment.startActivity(mailIntent);
	}

}
