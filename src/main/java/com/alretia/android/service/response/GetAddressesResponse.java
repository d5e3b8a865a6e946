/*
 * Gson target for an address-list reply: success plus Data wrapping the addressList array, with
 * each entry read into the app's Address model. A missing array leaves addressList null, not
 * empty.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import com.alretia.android.models.Address;
import java.util.ArrayList;

public class GetAddressesResponse {

    public GetAddressesResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public GetAddressesResponse.Data data;

    public static class Data {

        @SerializedName("addressList")
        public ArrayList<Address> addressList;

    }

}
