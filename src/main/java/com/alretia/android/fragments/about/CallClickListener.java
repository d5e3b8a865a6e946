/*
 * Opens the phone dialer with a fixed number when hasSimCard says the SIM is ready. Otherwise it
 * shows an error dialog, built on the application context, that gives the number to call.
 */
package com.alretia.android.fragments.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alretia.android.activities.MainActivity;

class CallClickListener implements View.OnClickListener {

	final AboutFragment aboutFragment;

	CallClickListener(AboutFragment aboutFragment) {
		this.aboutFragment = aboutFragment;
	}

	@Override
	public void onClick(View view) {
		if (aboutFragment.hasSimCard()) {
			// ACTION_DIAL only fills in the dialer and places no call, so the user still confirms
			// the call.
			final Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "5550100", null));
			aboutFragment.startActivity(callIntent);
		} else {
			// This branch also covers devices with no telephony service, because hasSimCard
			// returns false for those too.
			new com.afollestad.materialdialogs.MaterialDialog.Builder(MainActivity.appContext)
					.title("Hata")
					.content("Bu cihazdan arama yap\u0131lamamaktad\u0131r. 555 01 00 numaral\u0131 telefondan bize ula\u015fabilirsiniz.")
					.positiveText("Tamam")
					.show();
		}
	}

}
