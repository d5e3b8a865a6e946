/*
 * Gson target for a forgot-password reply; only the nullable success flag is read.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {

    public ForgotPasswordResponse() {
    }

    @SerializedName("success")
    public Boolean success;

}
