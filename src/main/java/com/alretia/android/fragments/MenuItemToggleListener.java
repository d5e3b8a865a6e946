/*
 * Expands or collapses one category in the left menu by updating the menu's stored expanded id,
 * then rebuilding the category list from the given tree.
 */
package com.alretia.android.fragments;

import android.view.View;

import com.alretia.android.models.DynamicMenuItem;
import com.alretia.android.models.DynamicMenuTree;

class MenuItemToggleListener implements View.OnClickListener {

    final LeftMenuFragment leftMenu;

    final DynamicMenuItem item;

    final DynamicMenuTree tree;

    MenuItemToggleListener(LeftMenuFragment leftMenu, DynamicMenuItem item, DynamicMenuTree tree) {
        this.leftMenu = leftMenu;
        this.item = item;
        this.tree = tree;
    }

    @Override
    public void onClick(View v) {
        // Tapping the stored item sets -1, so it no longer matches. Tapping another item, say id 7
        // while 5 is stored, replaces the stored id.
        leftMenu.expandedItemId = leftMenu.expandedItemId.equals(item.id) ? -1 : item.id;
        leftMenu.populateCategories(tree);
    }
}
