/*
 * Gson target for the pre-sale contract texts: Data holds termsOfPreInformation and salesContract
 * as plain strings, null when the server omits either key.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetContractsResponse {

    public GetContractsResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public GetContractsResponse.Data data;

    public static class Data {

        @SerializedName("termsOfPreInformation")
        public String termsOfPreInformation;

        @SerializedName("salesContract")
        public String salesContract;

    }

}
