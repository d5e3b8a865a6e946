package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class GetHomepageContentResponse$Data$HomepageItem {

    /**
     * parent is the Data object, not the top-level response.
     */
    public GetHomepageContentResponse$Data$HomepageItem(GetHomepageContentResponse$Data parent) {
        this.parent = parent;
    }

    final GetHomepageContentResponse$Data parent;

    @SerializedName("imageName")
    public String imageName;

    @SerializedName("linkText")
    public String linkText;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    /**
     * Each link is a list of string-to-string maps; JSON number values are read as text, and
     * nested objects fail the parse.
     */
    @SerializedName("link")
    public ArrayList<HashMap<String, String>> link;

}
