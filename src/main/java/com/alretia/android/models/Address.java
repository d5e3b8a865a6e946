package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

/**
 * Address record read from JSON; each field maps to the key named in its annotation. Serializable,
 * so the address form can keep it in its saved state.
 */
public class Address implements java.io.Serializable {

    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    public String name;

    @SerializedName("surname")
    public String surname;

    /**
     * City and county are kept both as ids and as display names.
     */
    @SerializedName("cityId")
    public Integer cityId;

    @SerializedName("cityName")
    public String cityName;

    @SerializedName("countyId")
    public Integer countyId;

    @SerializedName("countyName")
    public String countyName;

    @SerializedName("phone")
    public String phone;

    @SerializedName("postalCode")
    public String postalCode;

    @SerializedName("text")
    public String text;

    @SerializedName("tag")
    public String tag;

    @SerializedName("customerGuid")
    public String customerGuid;
}
