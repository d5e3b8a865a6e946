package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetHomepageContentResponse$Data {

    public GetHomepageContentResponse$Data(GetHomepageContentResponse parent) {
        this.parent = parent;
    }

    final GetHomepageContentResponse parent;

    /**
     * All three lists share the HomepageItem type; any of them is null, not empty, when its key is
     * absent.
     */
    @SerializedName("feedModels")
    public ArrayList<GetHomepageContentResponse$Data$HomepageItem> feedModels;

    @SerializedName("sliderModels")
    public ArrayList<GetHomepageContentResponse$Data$HomepageItem> sliderModels;

    @SerializedName("popularBrandsModels")
    public ArrayList<GetHomepageContentResponse$Data$HomepageItem> popularBrandsModels;

}
