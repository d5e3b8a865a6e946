/*
 * Holds the app-wide category tree in a lazily created singleton, split into four lists of main
 * categories chosen by the genre id of the server response. fillWithUpdateCategoryDataResponse
 * converts each main category view model and its sub-category models into MainCategory and
 * Category objects and appends them. The lookups then scan the lists in a fixed order, female,
 * male, girl, boy, and return the first match or null. Use getCategoryData to get the instance,
 * since it is the one whose lists are created.
 */
package com.alretia.android.models;

import com.alretia.android.service.response.UpdateCategoryDataResponse;

import java.util.ArrayList;

public class CategoryData {

    public ArrayList<MainCategory> femaleCategories;
    public ArrayList<MainCategory> maleCategories;
    public ArrayList<MainCategory> girlCategories;
    public ArrayList<MainCategory> boyCategories;

    private static CategoryData singleton;

    /**
     * Creates the instance with four empty lists on first call; the check is not synchronized, so
     * the first call should happen on one thread.
     */
    public static CategoryData getCategoryData() {
        if (singleton == null) {
            singleton = new CategoryData();
            singleton.femaleCategories = new ArrayList<>();
            singleton.maleCategories = new ArrayList<>();
            singleton.girlCategories = new ArrayList<>();
            singleton.boyCategories = new ArrayList<>();
        }
        return singleton;
    }

    /**
     * Appends without clearing, so filling twice from the same response puts each main category in
     * its list twice. Genres whose id is not 1, 2, 337 or 338 are skipped, and a null genre id
     * throws at intValue().
     */
    public void fillWithUpdateCategoryDataResponse(UpdateCategoryDataResponse updateCategoryDataResponse) {
        for (UpdateCategoryDataResponse.Data.GenreCategory genreCategory : updateCategoryDataResponse.data.categories) {

            if(genreCategory.id.intValue() == 1) { //female
                for (UpdateCategoryDataResponse.Data.GenreCategory.MainCategoryViewModel mainCategoryViewModel : genreCategory.mainCategoryViewModels) {
                    femaleCategories.add(getMainCategoryFromViewModel(mainCategoryViewModel));
                }
            }
            else if(genreCategory.id.intValue() == 2) { //male
                for (UpdateCategoryDataResponse.Data.GenreCategory.MainCategoryViewModel mainCategoryViewModel : genreCategory.mainCategoryViewModels) {
                    maleCategories.add(getMainCategoryFromViewModel(mainCategoryViewModel));
                }
            }
            else if(genreCategory.id.intValue() == 337) { //girl
                for (UpdateCategoryDataResponse.Data.GenreCategory.MainCategoryViewModel mainCategoryViewModel : genreCategory.mainCategoryViewModels) {
                    girlCategories.add(getMainCategoryFromViewModel(mainCategoryViewModel));
                }
            }
            else if(genreCategory.id.intValue() == 338) { //boy
                for (UpdateCategoryDataResponse.Data.GenreCategory.MainCategoryViewModel mainCategoryViewModel : genreCategory.mainCategoryViewModels) {
                    boyCategories.add(getMainCategoryFromViewModel(mainCategoryViewModel));
                }
            }
        }
    }

    /**
     * Each call builds a new MainCategory with its own subCategories list, copying only ids and
     * names; a null subCategoryModels list throws in the loop.
     */
    private MainCategory getMainCategoryFromViewModel(UpdateCategoryDataResponse.Data.GenreCategory.MainCategoryViewModel mainCategoryViewModel) {
        MainCategory mainCategory = new MainCategory();
        mainCategory.categoryID = mainCategoryViewModel.id;
        mainCategory.categoryTitle = mainCategoryViewModel.name;
        mainCategory.subCategories = new ArrayList<>();
        for (UpdateCategoryDataResponse.Data.GenreCategory.MainCategoryViewModel.SubCategoryModel subCategoryModel : mainCategoryViewModel.subCategoryModels) {
            Category subCategory = new Category();
            subCategory.categoryID = subCategoryModel.id;
            subCategory.categoryTitle = subCategoryModel.name;
            mainCategory.subCategories.add(subCategory);
        }
        return mainCategory;
    }

    /**
     * When an id appears in more than one list, the earlier list wins, e.g. main id 5 in both
     * female and male returns the female entry. Integer.equals makes a null argument match
     * nothing, but a stored null categoryID throws.
     */
    public MainCategory getMainCategoryWithID(Integer categoryID) {
        for (MainCategory mainCategory : femaleCategories) {
            if(mainCategory.categoryID.equals(categoryID)) {
                return mainCategory;
            }
        }
        for (MainCategory mainCategory : maleCategories) {
            if(mainCategory.categoryID.equals(categoryID)) {
                return mainCategory;
            }
        }
        for (MainCategory mainCategory : girlCategories) {
            if(mainCategory.categoryID.equals(categoryID)) {
                return mainCategory;
            }
        }
        for (MainCategory mainCategory : boyCategories) {
            if(mainCategory.categoryID.equals(categoryID)) {
                return mainCategory;
            }
        }
        return null;
    }

    /**
     * The main category id must exist: for an unknown one getMainCategoryWithID returns null and
     * the loop throws NullPointerException. Only sub-categories of that one main category are
     * searched.
     */
    public Category getSubCategoryWithID(Integer subCategoryID, Integer mainCategoryID) {
        MainCategory mainCategory = getMainCategoryWithID(mainCategoryID);
        for (Category category : mainCategory.subCategories) {
            if(category.categoryID.equals(subCategoryID)) {
                return category;
            }
        }
        return null;
    }

    /**
     * Searches every main category's sub-categories in the same list order and returns a
     * two-element list, main category first and sub-category second; e.g. sub id 42 under main 7
     * gives [main 7, sub 42]. Returns null, not an empty list, when nothing matches.
     */
    public ArrayList<Category> getMainAndSubCategoryWithId(final Integer subCategoryID) {

        for (final MainCategory mainCategory : femaleCategories) {
            for (final Category category : mainCategory.subCategories) {
                if(category.categoryID.equals(subCategoryID)) {
                    // Double-brace initialization makes an anonymous ArrayList subclass that also
                    // keeps a reference to this CategoryData.
                    return new ArrayList<Category>() {
                        {
                            add(mainCategory);
                            add(category);
                        }
                    };
                }
            }
        }
        for (final MainCategory mainCategory : maleCategories) {
            for (final Category category : mainCategory.subCategories) {
                if(category.categoryID.equals(subCategoryID)) {
                    return new ArrayList<Category>() {
                        {
                            add(mainCategory);
                            add(category);
                        }
                    };
                }
            }
        }
        for (final MainCategory mainCategory : girlCategories) {
            for (final Category category : mainCategory.subCategories) {
                if(category.categoryID.equals(subCategoryID)) {
                    return new ArrayList<Category>() {
                        {
                            add(mainCategory);
                            add(category);
                        }
                    };
                }
            }
        }
        for (final MainCategory mainCategory : boyCategories) {
            for (final Category category : mainCategory.subCategories) {
                if(category.categoryID.equals(subCategoryID)) {
                    return new ArrayList<Category>() {
                        {
                            add(mainCategory);
                            add(category);
                        }
                    };
                }
            }
        }
        return null;
    }
}
