/*
 * Gson target for the favourites list. Data holds FavoriteItem entries, each describing a product
 * by its ids, picture path, name, brand, price text, color, size and a stock flag.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class GetFavoritesResponse {

    public GetFavoritesResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public GetFavoritesResponse.Data data;

    public static class Data {

        @SerializedName("items")
        public ArrayList<GetFavoritesResponse.FavoriteItem> items;

    }

    public static class FavoriteItem {

        @SerializedName("id")
        public Integer id;

        /**
         * The keys productID and matrixID end in a capital ID, unlike matrixId in
         * CheckFavoritesResponse; Gson matches keys case-sensitively.
         */
        @SerializedName("productID")
        public Integer productID;

        @SerializedName("picturePath")
        public String picturePath;

        @SerializedName("productName")
        public String productName;

        /**
         * salesPrice arrives as a String, not a number, so no arithmetic is done on it here.
         */
        @SerializedName("salesPrice")
        public String salesPrice;

        @SerializedName("brandName")
        public String brandName;

        /**
         * The JSON key colorId fills the field variantID, so code after the color id must read
         * variantID.
         */
        @SerializedName("colorId")
        public Integer variantID;

        @SerializedName("color")
        public String color;

        @SerializedName("size")
        public String size;

        @SerializedName("matrixID")
        public Integer matrixID;

        @SerializedName("noStock")
        public Boolean noStock;

    }

}
