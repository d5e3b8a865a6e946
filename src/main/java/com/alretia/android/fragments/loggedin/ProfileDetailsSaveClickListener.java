/*
 * Sends the profile form to the server when save is clicked, but only if validateForm passes. It
 * builds the update fields from the form, shows a progress dialog and hands the reply to the
 * fragment's updateCallback.
 */
package com.alretia.android.fragments.loggedin;

import android.util.Log;
import android.view.View;

import com.analytics.logging.Logger;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.LoadingDialogs;

import java.util.HashMap;

class ProfileDetailsSaveClickListener implements View.OnClickListener {
	
	final ProfileDetailsFragment profileFragment;
	
	ProfileDetailsSaveClickListener(ProfileDetailsFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void onClick(View v){
		if (profileFragment.validateForm()) {
			HashMap<String,String> arguments = new HashMap<>();
			arguments.put("guid", Customer.current().guid);
			arguments.put("firstName", profileFragment.nameEdit.getText().toString());
			arguments.put("lastName", profileFragment.surnameEdit.getText().toString());
			// Sent as year-month-day with the month and day padded to two digits: 1990, 3 and 5
			// give "1990-03-05".
			arguments.put("dateOfBirth", profileFragment.birthYear + "-" + String.format("%02d", profileFragment.birthMonth) + "-" + String.format("%02d", profileFragment.birthDay));
			// The form's gender field is set by ProfileDetailsLoadCallback or by the two gender
			// click listeners.
			arguments.put("gender", profileFragment.gender.toString());
			arguments.put("phone", profileFragment.stripPhoneFormatting(profileFragment.phoneEdit));
			arguments.put("mobile", profileFragment.stripPhoneFormatting(profileFragment.mobileEdit));
			Logger.log(Log.ASSERT, "phone", profileFragment.stripPhoneFormatting(profileFragment.phoneEdit));
			Logger.log(Log.ASSERT, "mobile", profileFragment.stripPhoneFormatting(profileFragment.mobileEdit));
			
			LoadingDialogs.showProgress();
			ApiClient.api.updateCustomer(arguments, profileFragment.updateCallback);
		}
	}
	
}
