/*
 * Turns the server's menu list response into two static menu trees, one per gender id, that other
 * code reads directly. buildMenuTrees walks the gender models and hands each matching one to
 * fillTree, which replaces the tree's lists. Default menu entries become flat static items, and
 * category menu entries become parents with child items. Every item carries SearchParameters built
 * from the first link of its entry.
 */
package com.alretia.android.share;

import com.alretia.android.models.DynamicMenuItem;
import com.alretia.android.models.DynamicMenuTree;
import com.alretia.android.models.SearchParameters;
import com.alretia.android.service.response.GetMenuListResponse;

import java.util.ArrayList;

public class MenuTreeBuilder {

    /**
     * Both trees exist from class load, so readers never see null even before any menu response
     * has been processed.
     */
    public static DynamicMenuTree maleTree, femaleTree;

    static {
        maleTree = new DynamicMenuTree();
        femaleTree = new DynamicMenuTree();
    }

    public static void buildMenuTrees(GetMenuListResponse menuListResponse) {
        // Each gender menu fills the tree that matches its id
        for(GetMenuListResponse.GenderMenuModel genderModel : menuListResponse.data.genderMenuModels) {
            // Ids matching neither value are skipped, leaving both trees untouched for that model.
            if(genderModel.id.equals(1057101)) {
                fillTree(femaleTree, genderModel);
            } else if(genderModel.id.equals(1057100)) {
                fillTree(maleTree, genderModel);
            }
        }
    }

    private static void fillTree(DynamicMenuTree tree, GetMenuListResponse.GenderMenuModel genderModel) {
        // Fresh lists mean a second build replaces the earlier items instead of adding duplicates
        // to them.
        tree.staticItems = new ArrayList<>();
        tree.expandableItems = new ArrayList<>();
        tree.id = genderModel.id;
        tree.name = genderModel.text;

        for(GetMenuListResponse.MainMenuModel mainMenu : genderModel.defaultMenuModel.mainMenuModels) {
            DynamicMenuItem model = new DynamicMenuItem();
            model.id = mainMenu.id;
            model.name = mainMenu.text;
            model.isExpandable = false;
            model.searchParameters = new SearchParameters();
            // Only the first link is used; an entry with no links keeps empty default
            // SearchParameters.
            if(mainMenu.link.size() > 0) {
                model.searchParameters.getParametersFromLinkHashMap(mainMenu.link.get(0));
            }

            tree.staticItems.add(model);
        }

        for(GetMenuListResponse.MainMenuModel mainMenu : genderModel.categoryMenuModel.mainMenuModels) {
            DynamicMenuItem parent = new DynamicMenuItem();

            parent.id = mainMenu.id;
            parent.name = mainMenu.text;
            // A parent counts as expandable only when it has sub menus; its children list is still
            // created, empty, when there are none.
            parent.isExpandable = mainMenu.subMenuModels.size() > 0;
            parent.searchParameters = new SearchParameters();
            if(mainMenu.link.size() > 0) {
                parent.searchParameters.getParametersFromLinkHashMap(mainMenu.link.get(0));
            }

            parent.children = new ArrayList<>();

            for(GetMenuListResponse.SubMenuModel subMenu : mainMenu.subMenuModels) {
                DynamicMenuItem child = new DynamicMenuItem();

                child.id = subMenu.id;
                child.name = subMenu.text;
                child.isExpandable = false;
                child.searchParameters = new SearchParameters();
                if(subMenu.link.size() > 0) {
                    child.searchParameters.getParametersFromLinkHashMap(subMenu.link.get(0));
                }

                parent.children.add(child);
            }

            tree.expandableItems.add(parent);
        }
    }
}
