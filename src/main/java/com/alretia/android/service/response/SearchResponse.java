/*
 * Maps a search reply. It carries the status flags success, isValid and hasErrors, then a data
 * object with the currency symbol and a searches block. That block holds the total hit count, the
 * product list, the category filters and the facets.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import com.alretia.android.models.Facets;
import com.alretia.android.models.FilterCategory;
import com.alretia.android.models.Product;

import java.util.ArrayList;

public class SearchResponse {
    /**
     * On success, it will be 'true' in SearchResponse.
     */
    @SerializedName("success")
    public Boolean success;

    @SerializedName("isValid")
    public Boolean isValid;

    @SerializedName("hasErrors")
    public Boolean hasErrors;

    /**
     * Contains the search results.
     */
    @SerializedName("data")
    public Data data;

    public class Data {

        @SerializedName("currencySymbol")
        public String currencySymbol;

        @SerializedName("searches")
        public Searches searches;


        public class Searches {

            /**
             * totalCount is its own field and is not derived from products.size(), so callers
             * should not assume the two values match.
             */
            @SerializedName("totalCount")
            public Integer totalCount;

            @SerializedName("products")
            public ArrayList<Product> products;

            @SerializedName("categories")
            public ArrayList<FilterCategory> categories;

            @SerializedName("facets")
            public Facets facets;

        }

    }
}
