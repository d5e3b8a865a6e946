package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetAutoCompleteResponse$AutoCompleteURL {

    public GetAutoCompleteResponse$AutoCompleteURL(GetAutoCompleteResponse parent) {
        this.parent = parent;
    }

    final GetAutoCompleteResponse parent;

    /**
     * Either id may be null when the JSON omits it, since both are boxed.
     */
    @SerializedName("brandId")
    public Integer brandId;

    @SerializedName("categoryId")
    public Integer categoryId;

}
