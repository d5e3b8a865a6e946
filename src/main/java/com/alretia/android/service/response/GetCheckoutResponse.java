package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCheckoutResponse {

    public GetCheckoutResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    /**
     * alerts sits beside data at the top level, not inside it, and is null when absent.
     */
    @SerializedName("alerts")
    public ArrayList<GetCheckoutResponse$Alert> alerts;

    @SerializedName("data")
    public GetCheckoutResponse$Data data;

}
