/*
 * Gson target for a purchase-completion reply: success plus Data with an order id, content text
 * and the flags isYkb and is3dSecure. The same field set and JSON keys appear in
 * Get3DSecureApproveResponse.Data.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class CompletePurchaseResponse {

    public CompletePurchaseResponse() {
    }

    @SerializedName("data")
    public CompletePurchaseResponse.Data data;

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
