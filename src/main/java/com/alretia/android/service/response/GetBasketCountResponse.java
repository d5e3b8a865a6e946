package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetBasketCountResponse {

    public GetBasketCountResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    /**
     * data is null when its key is absent; check it before reading totalQty.
     */
    @SerializedName("data")
    public GetBasketCountResponse.Data data;

    public static class Data {

        /**
         * This uses the same key as AddToCartResponse.Data.totalQty and is null when absent.
         */
        @SerializedName("totalQty")
        public Integer totalQty;

    }

}
