/*
 * One cart line mapped from JSON by Gson. Unlike Cart's totals, salesPrice and Price arrive as
 * strings, while ids, quantities and the minimum stock quantity are boxed Integers.
 */
package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

public class CartItem {

    @SerializedName("id")
    public Integer id;

    @SerializedName("qty")
    public Integer qty;

    @SerializedName("size")
    public String size;

    @SerializedName("productID")
    public Integer productID;

    @SerializedName("productName")
    public String productName;

    @SerializedName("brandName")
    public String brandName;

    @SerializedName("picturePath")
    public String picturePath;

    @SerializedName("salesPrice")
    public String salesPrice;

    /**
     * The JSON key is capitalized and is separate from salesPrice.
     */
    @SerializedName("Price")
    public String Price;

    @SerializedName("color")
    public String color;

    @SerializedName("minStockWarning")
    public String minStockWarning;

    @SerializedName("productMinStockQty")
    public Integer productMinStockQty;

    @SerializedName("matrixID")
    public Integer matrixID;
}
