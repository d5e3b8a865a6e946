/*
 * Cart summary mapped from JSON by Gson: the line items, a currency string, the item, discount,
 * shipping and total amounts as boxed Float values, and the discount description texts. Each boxed
 * field is null when its key is missing.
 */
package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Cart {

    @SerializedName("customerName")
    public String customerName;

    @SerializedName("items")
    public ArrayList<CartItem> items;

    @SerializedName("currency")
    public String currency;

    @SerializedName("itemAmountPrice")
    public Float itemAmountPrice;

    @SerializedName("discountAmountPrice")
    public Float discountAmountPrice;

    @SerializedName("shippingFeePrice")
    public Float shippingFeePrice;

    @SerializedName("amountTotalPrice")
    public Float amountTotalPrice;

    @SerializedName("discountShippingFeePrice")
    public Float discountShippingFeePrice;

    @SerializedName("discountDescriptions")
    public String discountDescriptions;

    @SerializedName("cargoDiscountDescriptions")
    public String cargoDiscountDescriptions;
}
