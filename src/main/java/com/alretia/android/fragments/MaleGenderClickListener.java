/*
 * Applies the male choice on the left menu: it swaps the active and passive backgrounds and the
 * label colors of the two gender buttons, sets the fragment's gender to MALE, and rebuilds the
 * menu rows.
 */
package com.alretia.android.fragments;

import android.graphics.Color;
import android.view.View;

import com.alretia.android.R;

class MaleGenderClickListener implements View.OnClickListener {

	final LeftMenuFragment leftMenu;

	// constructor

	MaleGenderClickListener(LeftMenuFragment leftMenu) {
		this.leftMenu = leftMenu;
	}

	// normal methods

	@Override
	public void onClick(View view) {
		leftMenu.maleButton.setBackgroundResource(R.drawable.leftmenu_genderbg_active);
		leftMenu.femaleButton.setBackgroundResource(R.drawable.leftmenu_genderbg_passive);
		leftMenu.maleText.setTextColor(Color.parseColor("#4ebaff"));
		leftMenu.femaleText.setTextColor(Color.parseColor("#000000"));
		// Gender is set before populateStaticLinks because that method picks the category tree by
		// gender.
		leftMenu.gender = Gender.MALE;
		leftMenu.populateStaticLinks();
	}

}
