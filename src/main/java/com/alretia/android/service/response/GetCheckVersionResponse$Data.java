package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetCheckVersionResponse$Data {

    public GetCheckVersionResponse$Data(GetCheckVersionResponse parent) {
        this.parent = parent;
    }

    final GetCheckVersionResponse parent;

    @SerializedName("newVersionUrl")
    public String newVersionUrl;

    /**
     * This is boxed, so it is null when the key is absent, which is neither true nor false.
     */
    @SerializedName("isAllowed")
    public Boolean isAllowed;

}
