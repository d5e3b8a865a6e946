/*
 * Brand record mapped from JSON by Gson; each field takes its annotated key, and boxed fields stay
 * null when absent.
 */
package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

public class Brand {

    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    public String name;

    @SerializedName("picture")
    public String picture;

    @SerializedName("isNew")
    public Boolean isNew;

    @SerializedName("isPopular")
    public Boolean isPopular;
}
