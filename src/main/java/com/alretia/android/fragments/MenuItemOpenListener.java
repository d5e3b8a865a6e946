/*
 * Click handler bound to one dynamic menu item that asks the left menu to open a category search
 * for that item.
 */
package com.alretia.android.fragments;

import android.view.View;

import com.alretia.android.models.DynamicMenuItem;

class MenuItemOpenListener implements View.OnClickListener {

    final LeftMenuFragment leftMenu;

    final DynamicMenuItem item;

    MenuItemOpenListener(LeftMenuFragment leftMenu, DynamicMenuItem item) {
        this.leftMenu = leftMenu;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        leftMenu.openCategorySearch(item);
    }
}
