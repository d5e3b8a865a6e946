/*
 * Gson target for homepage content. Data holds three lists (feed, slider and popular brands), and
 * all three share the HomepageItem shape of image name, link text, title and description.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.HashMap;

public class GetHomepageContentResponse {

    public GetHomepageContentResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public GetHomepageContentResponse.Data data;

    public static class Data {

        @SerializedName("feedModels")
        public ArrayList<GetHomepageContentResponse.Data.HomepageItem> feedModels;

        @SerializedName("sliderModels")
        public ArrayList<GetHomepageContentResponse.Data.HomepageItem> sliderModels;

        @SerializedName("popularBrandsModels")
        public ArrayList<GetHomepageContentResponse.Data.HomepageItem> popularBrandsModels;

        public static class HomepageItem {

            @SerializedName("imageName")
            public String imageName;

            @SerializedName("linkText")
            public String linkText;

            @SerializedName("title")
            public String title;

            @SerializedName("description")
            public String description;

            /**
             * link is a list of string-to-string maps, so each JSON object in the array becomes
             * one HashMap. An object or array nested as a value inside one would fail
             * deserialization.
             */
            @SerializedName("link")
            public ArrayList<HashMap<String, String>> link;

        }

    }

}
