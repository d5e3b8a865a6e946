/*
 * Shows the profile form's birthdayPicker dialog on every click of its view, through the fragment
 * manager of the shared MainActivity instance, under the tag "BirthdayPicker".
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class BirthdayClickListener implements View.OnClickListener {
	
	final ProfileDetailsFragment profileFragment;
	
	BirthdayClickListener(ProfileDetailsFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void onClick(View view){
		profileFragment.birthdayPicker.show(MainActivity.instance.getFragmentManager(), "BirthdayPicker");
	}
	
}
