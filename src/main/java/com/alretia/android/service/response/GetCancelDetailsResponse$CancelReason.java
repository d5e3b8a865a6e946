package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetCancelDetailsResponse$CancelReason {

    public GetCancelDetailsResponse$CancelReason(GetCancelDetailsResponse parent) {
        this.parent = parent;
    }

    final GetCancelDetailsResponse parent;

    @SerializedName("description")
    public String description;

    /**
     * id is a String, and a JSON number under this key is read into it as its text.
     */
    @SerializedName("id")
    public String id;

}
