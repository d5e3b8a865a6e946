package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetAutoCompleteResponse$AutoCompleteLink {

    public GetAutoCompleteResponse$AutoCompleteLink(GetAutoCompleteResponse parent) {
        this.parent = parent;
    }

    final GetAutoCompleteResponse parent;

    @SerializedName("name")
    public String name;

    @SerializedName("count")
    public Integer count;

    /**
     * url is a nested object with brandId and categoryId, not a string.
     */
    @SerializedName("url")
    public GetAutoCompleteResponse$AutoCompleteURL url;

}
