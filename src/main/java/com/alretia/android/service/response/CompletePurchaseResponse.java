package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class CompletePurchaseResponse {

    public CompletePurchaseResponse() {
    }

    /**
     * data is null when its key is absent, so check it before reading orderId.
     */
    @SerializedName("data")
    public CompletePurchaseResponse$Data data;

    @SerializedName("success")
    public Boolean success;

}
