/*
 * Forwards a click on its view to the profile form's onBackPressed. ButterKnife's
 * DebouncingOnClickListener calls doClick and drops clicks that follow too quickly, so a double
 * tap acts once.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileDetailsBackClickListener extends DebouncingOnClickListener {
	
	final ProfileDetailsFragment$$ViewInjector injector;
	final ProfileDetailsFragment profileFragment;
	
	ProfileDetailsBackClickListener(
			ProfileDetailsFragment$$ViewInjector injector,
			ProfileDetailsFragment profileFragment) {
		this.injector = injector;
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void doClick(View p){
		profileFragment.onBackPressed();
	}
	
}
