package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import com.alretia.android.models.Installment;

import java.util.ArrayList;

/**
 * Gson maps the installments reply onto this class; any field missing from the JSON stays null, so
 * check success and data before reading.
 */
public class GetInstallmentsResponse {
    /**
     * On success, it will be 'true' in GetInstallmentsResponse.
     */
    @SerializedName("success")
    public Boolean success;

    /**
     * Contains the installment options.
     */
    @SerializedName("data")
    public Data data;

    /**
     * A non-static inner class, so Gson builds it without an enclosing instance and outer fields
     * are never reachable from it.
     */
    public class Data {
        @SerializedName("installments")
        public ArrayList<Installment> installments;
    }
}
