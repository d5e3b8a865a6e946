package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

/**
 * Carries success, isValid and hasErrors as separate flags; all three are nullable Booleans and
 * can be absent independently.
 */
public class GuestCustomerResponse {
    /**
     * On success, it will be 'true' in GuestCustomerResponse.
     */
    @SerializedName("success")
    public Boolean success;

    @SerializedName("isValid")
    public Boolean isValid;

    @SerializedName("hasErrors")
    public Boolean hasErrors;

    /**
     * Contains details of the guest customer.
     */
    @SerializedName("data")
    public Data data;

    /**
     * The guid identifies the guest user and is the only field read from data.
     */
    public class Data {
        @SerializedName("guid")
        public String guid;    //   Unique string which represents the guest user.

    }
}
