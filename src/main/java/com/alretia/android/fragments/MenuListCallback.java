/*
 * Handles the menu list response by building the male and female menu trees from it. It then fills
 * the left menu's categories with the tree that matches the menu's current gender. handleMenuList
 * is public, so it can also run on a response without going through success.
 */
package com.alretia.android.fragments;

import com.alretia.android.models.DynamicMenuTree;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetMenuListResponse;
import com.alretia.android.share.MenuTreeBuilder;

import retrofit.client.Response;

class MenuListCallback extends ApiCallback<GetMenuListResponse> {

    final LeftMenuFragment leftMenu;

    MenuListCallback(LeftMenuFragment leftMenu) {
        this.leftMenu = leftMenu;
    }

    @Override
    public void success(GetMenuListResponse getMenuListResponse, Response response) {
        handleMenuList(getMenuListResponse, response);
    }

    public void handleMenuList(GetMenuListResponse getMenuListResponse, Response response) {
        // Both trees are rebuilt on each response, since the choice below reads static fields that
        // this call sets.
        MenuTreeBuilder.buildMenuTrees(getMenuListResponse);

        DynamicMenuTree activeTree;
        // Female uses femaleTree; any other value, including MALE, uses maleTree.
        if (leftMenu.gender.equals(Gender.FEMALE)) {
            activeTree = MenuTreeBuilder.femaleTree;
        } else {
            activeTree = MenuTreeBuilder.maleTree;
        }
        leftMenu.populateCategories(activeTree);
    }
}
