/*
 * Maps a static-page reply: a success flag plus the page's name and its content string, each left
 * null when the JSON omits it.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetStaticPageResponse {
    /**
     * On success, it will be 'true' in GetStaticPageResponse.
     */
    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public Data data;

    public class Data {

        @SerializedName("name")
        public String name;


        @SerializedName("content")
        public String content;

    }
}
