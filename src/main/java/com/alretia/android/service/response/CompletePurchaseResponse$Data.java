package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class CompletePurchaseResponse$Data {

    public CompletePurchaseResponse$Data(CompletePurchaseResponse parent) {
        this.parent = parent;
    }

    /**
     * parent is set only through the constructor, and Gson-built instances have no caller passing
     * it.
     */
    final CompletePurchaseResponse parent;

    @SerializedName("content")
    public String content;

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("isYkb")
    public Boolean isYkb;

    /**
     * Each boxed flag is null when its key is absent; handle null separately from false.
     */
    @SerializedName("is3dSecure")
    public Boolean is3dSecure;

}
