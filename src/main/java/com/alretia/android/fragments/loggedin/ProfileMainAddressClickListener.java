/*
 * Forwards a click on its view to the profile menu's onAddressesPressed. As a ButterKnife
 * DebouncingOnClickListener it drops clicks that follow too quickly, so a double tap acts once.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileMainAddressClickListener extends DebouncingOnClickListener {
	
	final ProfileMainFragment$$ViewInjector injector;
	final ProfileMainFragment profileMainFragment;
	
	ProfileMainAddressClickListener(
			ProfileMainFragment$$ViewInjector injector,
			ProfileMainFragment profileMainFragment) {
		this.injector = injector;
		this.profileMainFragment = profileMainFragment;
	}
	
	@Override
	public void doClick(View p){
		profileMainFragment.onAddressesPressed();
	}
	
}
