/*
 * Gson target for a password-change reply; only the nullable success flag is read.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {

    public ChangePasswordResponse() {
    }

    @SerializedName("success")
    public Boolean success;

}
