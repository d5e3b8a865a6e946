package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import com.alretia.android.models.Brand;

import java.util.ArrayList;

public class GetBrandsResponse$Data {

    public GetBrandsResponse$Data(GetBrandsResponse parent) {
        this.parent = parent;
    }

    final GetBrandsResponse parent;

    /**
     * Each element is read as a Brand; the list is null, not empty, when the key is absent.
     */
    @SerializedName("brands")
    public ArrayList<Brand> brands;

}
