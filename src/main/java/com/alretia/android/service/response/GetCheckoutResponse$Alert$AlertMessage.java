package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

/**
 * parent points to the enclosing Alert, not to GetCheckoutResponse.
 */
public class GetCheckoutResponse$Alert$AlertMessage {

    public GetCheckoutResponse$Alert$AlertMessage(GetCheckoutResponse$Alert parent) {
        this.parent = parent;
    }

    final GetCheckoutResponse$Alert parent;

    @SerializedName("value")
    public String value;

    @SerializedName("isResourceKey")
    public Boolean isResourceKey;

}
