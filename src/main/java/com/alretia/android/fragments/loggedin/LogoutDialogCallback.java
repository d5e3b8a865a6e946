package com.alretia.android.fragments.loggedin;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;
import com.alretia.android.service.ApiClient;

/**
 * When the logout dialog is confirmed, requests a guest customer to end the session.
 */
class LogoutDialogCallback extends m {
	
	final ProfileMainFragment profileMainFragment;
	
	LogoutDialogCallback(ProfileMainFragment profileMainFragment) {
		this.profileMainFragment = profileMainFragment;
	}
	
	@Override
	public void a(f dialog) {
		// The superclass handler runs first, and then the guest request is sent.
		super.a(dialog);
		ApiClient.api.guestCustomer(new GuestLogoutCallback(this));
	}
	
}
