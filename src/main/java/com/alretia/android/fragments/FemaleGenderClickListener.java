/*
 * Switches the left menu to female by moving the active background and highlight colour from the
 * male button to the female one. It then stores FEMALE as the menu's gender and rebuilds the
 * static links.
 */
package com.alretia.android.fragments;

import android.graphics.Color;
import android.view.View;

import com.alretia.android.R;

class FemaleGenderClickListener implements View.OnClickListener {

    final LeftMenuFragment leftMenu;

    FemaleGenderClickListener(LeftMenuFragment leftMenu) {
        this.leftMenu = leftMenu;
    }

    @Override
    public void onClick(View v) {
        leftMenu.maleButton.setBackgroundResource(R.drawable.leftmenu_genderbg_passive);
        leftMenu.femaleButton.setBackgroundResource(R.drawable.leftmenu_genderbg_active);
        leftMenu.maleText.setTextColor(Color.parseColor("#000000"));
        leftMenu.femaleText.setTextColor(Color.parseColor("#b0326c"));
        // The discount and new-arrivals handlers and the menu list callback read this value for
        // their searches and tree choice.
        leftMenu.gender = Gender.FEMALE;
        leftMenu.populateStaticLinks();
    }
}
