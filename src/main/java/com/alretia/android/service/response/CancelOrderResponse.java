/*
 * Gson target for an order-cancel reply: a success flag and an optional server message, both null
 * when their key is absent.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class CancelOrderResponse {

    public CancelOrderResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("message")
    public String message;

}
