/*
 * Holds the reply to an add-to-cart call as Gson maps it: a success flag plus a nested Data
 * carrying the cart's total quantity.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class AddToCartResponse {

    public AddToCartResponse() {
    }

    @SerializedName("data")
    public AddToCartResponse.Data data;

    @SerializedName("success")
    public Boolean success;

    public static class Data {

        @SerializedName("totalQty")
        public Integer totalQty;

    }

}
