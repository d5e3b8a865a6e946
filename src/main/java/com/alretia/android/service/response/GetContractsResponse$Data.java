package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetContractsResponse$Data {

    public GetContractsResponse$Data(GetContractsResponse parent) {
        this.parent = parent;
    }

    final GetContractsResponse parent;

    /**
     * Both texts are null when their keys are absent.
     */
    @SerializedName("termsOfPreInformation")
    public String termsOfPreInformation;

    @SerializedName("salesContract")
    public String salesContract;

}
