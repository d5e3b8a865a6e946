/*
 * Sets the profile form's gender to male on a click and swaps the two radio images to match.
 * FemaleGenderClickListener does the reverse, and the save listener sends whatever this field
 * holds.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.models.Customer;

class MaleGenderClickListener implements View.OnClickListener {
	
	final ProfileDetailsFragment profileFragment;
	
	MaleGenderClickListener(ProfileDetailsFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void onClick(View v){
		profileFragment.gender = Customer.Gender.MALE;
		profileFragment.maleRadio.setImageResource(R.drawable.common_radio_active);
		profileFragment.femaleRadio.setImageResource(R.drawable.common_radio_passive);
	}
	
}
