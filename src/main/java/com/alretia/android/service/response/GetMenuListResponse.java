/*
 * Maps the JSON body of a menu-list reply with Gson. The reply holds a success flag and a data
 * object with one entry per gender. Each gender entry has two menu trees, default and category,
 * built from the same MainMenuModel shape, and each main entry nests one level of sub-menu
 * entries. Every field is a boxed type or a list, so a key missing from the JSON leaves it null
 * rather than zero or empty, and callers must check for null before iterating.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class GetMenuListResponse {
    /**
     * On success, it will be 'true' in GetMenuListResponse.
     */
    @SerializedName("success")
    public Boolean success;

    /**
     * Contains the menu models per gender.
     */
    @SerializedName("data")
    public Data data;

    public class Data {

        @SerializedName("genderMenuModels")
        public ArrayList<GenderMenuModel> genderMenuModels;

    }

    public class GenderMenuModel {

        @SerializedName("id")
        public Integer id;

        @SerializedName("text")
        public String text;

        @SerializedName("defaultMenuModel")
        public DefaultMenuModel defaultMenuModel;

        @SerializedName("categoryMenuModel")
        public CategoryMenuModel categoryMenuModel;

        public class DefaultMenuModel {

            @SerializedName("mainMenuModels")
            public ArrayList<MainMenuModel> mainMenuModels;
        }

        public class CategoryMenuModel {

            @SerializedName("mainMenuModels")
            public ArrayList<MainMenuModel> mainMenuModels;
        }
    }

    public class MainMenuModel {

        @SerializedName("id")
        public Integer id;

        @SerializedName("text")
        public String text;

        /**
         * Link is a list of string-to-string maps, so whatever link keys the JSON sends are kept
         * as they are rather than bound to named fields.
         */
        @SerializedName("link")
        public ArrayList<HashMap<String, String>> link;

        @SerializedName("subMenuModels")
        public ArrayList<SubMenuModel> subMenuModels;
    }

    public class SubMenuModel {
        @SerializedName("id")
        public Integer id;

        @SerializedName("text")
        public String text;

        @SerializedName("link")
        public ArrayList<HashMap<String, String>> link;
    }

}
