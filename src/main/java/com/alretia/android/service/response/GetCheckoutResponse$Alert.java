package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetCheckoutResponse$Alert {

    public GetCheckoutResponse$Alert(GetCheckoutResponse parent) {
        this.parent = parent;
    }

    final GetCheckoutResponse parent;

    /**
     * type is a boxed Integer code and is null when the key is absent.
     */
    @SerializedName("type")
    public Integer type;

    @SerializedName("message")
    public GetCheckoutResponse$Alert$AlertMessage message;

}
