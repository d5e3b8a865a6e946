package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetBasketCountResponse$Data {

    public GetBasketCountResponse$Data(GetBasketCountResponse parent) {
        this.parent = parent;
    }

    final GetBasketCountResponse parent;

    /**
     * This uses the same key as AddToCartResponse$Data.totalQty and is null when absent.
     */
    @SerializedName("totalQty")
    public Integer totalQty;

}
