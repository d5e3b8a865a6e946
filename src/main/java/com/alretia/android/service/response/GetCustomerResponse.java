/*
 * Gson target for the customer profile: success plus Data holding names, gender, phone, mobile,
 * email, guid, password and a birth date.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

public class GetCustomerResponse {

    public GetCustomerResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public GetCustomerResponse.Data data;

    public static class Data {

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
         * dateOfBirth is a java.util.Date, so its JSON text is parsed with the Gson instance's
         * date format. A string that format cannot read makes deserialization fail.
         */
        @SerializedName("dateOfBirth")
        public Date dateOfBirth;

        @SerializedName("guid")
        public String guid;

        @SerializedName("password")
        public String password;

    }

}
