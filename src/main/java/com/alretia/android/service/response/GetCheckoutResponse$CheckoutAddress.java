package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetCheckoutResponse$CheckoutAddress {

    public GetCheckoutResponse$CheckoutAddress(GetCheckoutResponse parent) {
        this.parent = parent;
    }

    final GetCheckoutResponse parent;

    @SerializedName("id")
    public Integer id;

    @SerializedName("tag")
    public String tag;

    /**
     * This is boxed; when the key is absent it is null rather than false, and unboxing it throws.
     */
    @SerializedName("isLastAddress")
    public Boolean isLastAddress;

}
