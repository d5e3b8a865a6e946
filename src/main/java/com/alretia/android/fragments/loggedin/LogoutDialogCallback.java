/*
 * Sends the guest-customer request when the logout confirmation's positive button is pressed, and
 * GuestLogoutCallback handles the reply. Other buttons keep the default ButtonCallback behaviour.
 */
package com.alretia.android.fragments.loggedin;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.service.ApiClient;

class LogoutDialogCallback extends MaterialDialog.ButtonCallback {
	
	final ProfileMainFragment profileMainFragment;
	
	LogoutDialogCallback(ProfileMainFragment profileMainFragment) {
		this.profileMainFragment = profileMainFragment;
	}
	
	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		ApiClient.api.guestCustomer(new GuestLogoutCallback(this));
	}
	
}
