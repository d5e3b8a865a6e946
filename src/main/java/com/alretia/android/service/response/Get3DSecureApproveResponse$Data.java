package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class Get3DSecureApproveResponse$Data {

    public Get3DSecureApproveResponse$Data(Get3DSecureApproveResponse parent) {
        this.parent = parent;
    }

    final Get3DSecureApproveResponse parent;

    @SerializedName("content")
    public String content;

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("isYkb")
    public Boolean isYkb;

    /**
     * Both boxed flags are null when their keys are absent; treat null separately from false.
     */
    @SerializedName("is3dSecure")
    public Boolean is3dSecure;

}
