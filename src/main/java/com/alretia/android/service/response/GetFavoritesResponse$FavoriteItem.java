package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetFavoritesResponse$FavoriteItem {

    public GetFavoritesResponse$FavoriteItem(GetFavoritesResponse parent) {
        this.parent = parent;
    }

    final GetFavoritesResponse parent;

    @SerializedName("id")
    public Integer id;

    @SerializedName("productID")
    public Integer productID;

    @SerializedName("picturePath")
    public String picturePath;

    @SerializedName("productName")
    public String productName;

    /**
     * salesPrice is a String here, not a number, so any arithmetic on it needs parsing first.
     */
    @SerializedName("salesPrice")
    public String salesPrice;

    @SerializedName("brandName")
    public String brandName;

    /**
     * The JSON key colorId is read into variantID; renaming the field keeps the mapping.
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
