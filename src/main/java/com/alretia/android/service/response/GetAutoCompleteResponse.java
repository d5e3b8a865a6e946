/*
 * Gson target for search autocomplete suggestions. Data holds two lists, brands and categories,
 * and both use the same AutoCompleteLink shape of display name, count and url.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class GetAutoCompleteResponse {

    public GetAutoCompleteResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public GetAutoCompleteResponse.Data data;

    public static class Data {

        @SerializedName("brands")
        public ArrayList<GetAutoCompleteResponse.AutoCompleteLink> brands;

        @SerializedName("categories")
        public ArrayList<GetAutoCompleteResponse.AutoCompleteLink> categories;

    }

    public static class AutoCompleteURL {

        @SerializedName("brandId")
        public Integer brandId;

        @SerializedName("categoryId")
        public Integer categoryId;

    }

    public static class AutoCompleteLink {

        @SerializedName("name")
        public String name;

        @SerializedName("count")
        public Integer count;

        /**
         * url is not a string but an AutoCompleteURL object carrying brandId and categoryId.
         * Either id is null when the JSON omits it, so readers must check both.
         */
        @SerializedName("url")
        public GetAutoCompleteResponse.AutoCompleteURL url;

    }

}
