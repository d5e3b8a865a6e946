package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

/**
 * Gson target for login; on failure data may be null while alerts explains why, so read alerts
 * before data.
 */
public class LoginResponse {
    /**
     * On success, it will be 'true' in LoginResponse.
     */
    @SerializedName("success")
    public Boolean success;

    // Contains details of the Logged-In user
    @SerializedName("data")
    public Data data;

    // Alerts with messages about the login attempt
    @SerializedName("alerts")
    public ArrayList<Alert> alerts;

    /**
     * type is an unmapped Integer code, kept as sent.
     */
    public class Alert {
        @SerializedName("type")
        public Integer type;

        @SerializedName("message")
        public Message message;

        /**
         * When isResourceKey is true, value is a key to look up rather than text to show directly.
         */
        public class Message {
            @SerializedName("isResourceKey")
            public Boolean isResourceKey;

            @SerializedName("value")
            public String value;
        }
    }

    /**
     * Same shape as RegisterCustomerResponse.Data; a change to one likely needs the same change to
     * the other.
     */
    public class Data {
        @SerializedName("mobile")
        public String mobile;    // Mobile number

        @SerializedName("guid")
        public String guid;        // Unique string which represents the logged-in user.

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

        @SerializedName("dateOfBirth")
        public Date dateOfBirth;

        @SerializedName("password")
        public String password;
    }
}
