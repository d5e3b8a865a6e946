package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import com.alretia.android.models.Address;

import java.util.ArrayList;

public class GetAddressesResponse$Data {

    public GetAddressesResponse$Data(GetAddressesResponse parent) {
        this.parent = parent;
    }

    final GetAddressesResponse parent;

    @SerializedName("addressList")
    public ArrayList<Address> addressList;

}
