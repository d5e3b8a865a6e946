package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAutoCompleteResponse$Data {

    public GetAutoCompleteResponse$Data(GetAutoCompleteResponse parent) {
        this.parent = parent;
    }

    final GetAutoCompleteResponse parent;

    /**
     * brands and categories share the AutoCompleteLink type; either list is null, not empty, when
     * its key is absent.
     */
    @SerializedName("brands")
    public ArrayList<GetAutoCompleteResponse$AutoCompleteLink> brands;

    @SerializedName("categories")
    public ArrayList<GetAutoCompleteResponse$AutoCompleteLink> categories;

}
