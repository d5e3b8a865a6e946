package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCancelDetailsResponse$Data {

    public GetCancelDetailsResponse$Data(GetCancelDetailsResponse parent) {
        this.parent = parent;
    }

    final GetCancelDetailsResponse parent;

    @SerializedName("orderId")
    public String orderId;

    /**
     * reasons and items are independent lists with no shared index; either is null when its key is
     * absent.
     */
    @SerializedName("reasons")
    public ArrayList<GetCancelDetailsResponse$CancelReason> reasons;

    @SerializedName("items")
    public ArrayList<GetCancelDetailsResponse$CancelItem> items;

}
