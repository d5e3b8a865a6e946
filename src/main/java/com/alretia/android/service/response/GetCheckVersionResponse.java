package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetCheckVersionResponse {

    public GetCheckVersionResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    /**
     * data is null when its key is absent; check it before reading isAllowed.
     */
    @SerializedName("data")
    public GetCheckVersionResponse$Data data;

}
