/*
 * Maps a category-tree reply: status flags and a three-level tree nested as inner classes. Genre
 * categories hold main categories, which hold sub-categories, and each level has an id and a name.
 * Lists and boxed fields stay null when the JSON omits them, so walking the tree needs a null
 * check at each level.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdateCategoryDataResponse {
    /**
     * On success, it will be 'true' in UpdateCategoryDataResponse.
     */
    @SerializedName("success")
    public Boolean success;

    @SerializedName("isValid")
    public Boolean isValid;

    @SerializedName("hasErrors")
    public Boolean hasErrors;

    /**
     * Contains the category tree.
     */
    @SerializedName("data")
    public Data data;


    public class Data {

        @SerializedName("categories")
        public ArrayList<GenreCategory> categories;

        public class GenreCategory {

            @SerializedName("id")
            public Integer id;

            @SerializedName("name")
            public String name;

            /**
             * The key mainCategoryViewModels is named differently from subCategoryModels below;
             * each key must match the JSON exactly or its list stays null.
             */
            @SerializedName("mainCategoryViewModels")
            public ArrayList<MainCategoryViewModel> mainCategoryViewModels;

            public class MainCategoryViewModel {

                @SerializedName("id")
                public Integer id;

                @SerializedName("name")
                public String name;

                @SerializedName("subCategoryModels")
                public ArrayList<SubCategoryModel> subCategoryModels;


                public class SubCategoryModel {

                    @SerializedName("id")
                    public Integer id;

                    @SerializedName("name")
                    public String name;

                }
            }
        }
    }

}
