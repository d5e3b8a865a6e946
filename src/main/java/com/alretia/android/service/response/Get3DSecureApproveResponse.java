/*
 * Gson target for a 3D Secure approval reply. Its Data keys (content, orderId, isYkb, is3dSecure)
 * match CompletePurchaseResponse, so both replies expose the order id and the flags the same way.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class Get3DSecureApproveResponse {

    public Get3DSecureApproveResponse() {
    }

    @SerializedName("data")
    public Get3DSecureApproveResponse.Data data;

    @SerializedName("success")
    public Boolean success;

    public static class Data {

        @SerializedName("content")
        public String content;

        @SerializedName("orderId")
        public String orderId;

        @SerializedName("isYkb")
        public Boolean isYkb;

        @SerializedName("is3dSecure")
        public Boolean is3dSecure;

    }

}
