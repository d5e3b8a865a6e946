/*
 * Maps the registration reply with Gson: a success flag and a data object describing the new
 * customer, including the guid string returned for it.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RegisterCustomerResponse {
    /**
     * On success, it will be 'true' in RegisterCustomerResponse.
     */
    @SerializedName("success")
    public Boolean success;

    /**
     * Contains details of the registered customer.
     */
    @SerializedName("data")
    public Data data;

    public class Data {
        @SerializedName("mobile")
        public String mobile;    // Mobile number

        @SerializedName("firstName")
        public String firstName;

        @SerializedName("lastName")
        public String lastName;

        @SerializedName("email")
        public String email;        // Email address

        @SerializedName("phone")
        public String phone;

        @SerializedName("gender")
        public String gender;

        /**
         * dateOfBirth is read as java.util.Date, so the JSON date text must match what the Gson
         * instance is set up to parse, or deserialization fails.
         */
        @SerializedName("dateOfBirth")
        public Date dateOfBirth;

        @SerializedName("password")
        public String password;

        @SerializedName("guid")
        public String guid;

    }

}
