package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetHomepageContentResponse {

    public GetHomepageContentResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    /**
     * data stays null when its key is absent, even if success is true.
     */
    @SerializedName("data")
    public GetHomepageContentResponse$Data data;

}
