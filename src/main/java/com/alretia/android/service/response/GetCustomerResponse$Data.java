package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class GetCustomerResponse$Data {

    public GetCustomerResponse$Data(GetCustomerResponse parent) {
        this.parent = parent;
    }

    final GetCustomerResponse parent;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("gender")
    public String gender;

    @SerializedName("phone")
    public String phone;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("email")
    public String email;

    /**
     * Gson parses this Date with the date format or adapter set on its Gson instance; a string
     * that does not match fails the whole parse.
     */
    @SerializedName("dateOfBirth")
    public Date dateOfBirth;

    @SerializedName("guid")
    public String guid;

    @SerializedName("password")
    public String password;

}
