package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetCancelDetailsResponse {

    public GetCancelDetailsResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    /**
     * data is null when its key is absent; check it before reading its lists.
     */
    @SerializedName("data")
    public GetCancelDetailsResponse$Data data;

}
