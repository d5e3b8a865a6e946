/*
 * Gson target for an app version check: Data gives isAllowed and newVersionUrl. Both are boxed, so
 * a missing key yields null rather than false or an empty string.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetCheckVersionResponse {

    public GetCheckVersionResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public GetCheckVersionResponse.Data data;

    public static class Data {

        @SerializedName("newVersionUrl")
        public String newVersionUrl;

        @SerializedName("isAllowed")
        public Boolean isAllowed;

    }

}
