package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetCustomerResponse {

    public GetCustomerResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    /**
     * data is null when its key is absent; check it before reading any customer field.
     */
    @SerializedName("data")
    public GetCustomerResponse$Data data;

}
