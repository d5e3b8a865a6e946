package com.alretia.android.fragments.loggedin;

import android.app.DialogFragment;
import android.view.View;

import com.alretia.android.activities.MainActivity;

/**
 * Opens the birthday picker through the activity's fragment manager, using the tag
 * "BirthdayPicker".
 */
class BirthdayClickListener implements View.OnClickListener {
	
	final ProfileDetailsFragment profileFragment;
	
	BirthdayClickListener(ProfileDetailsFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void onClick(View view){
		DialogFragment newFragment = profileFragment.birthdayPicker;
		newFragment.show(MainActivity.instance.getFragmentManager(), "BirthdayPicker");
	}
	
}
