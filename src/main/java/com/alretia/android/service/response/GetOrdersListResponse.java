package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import com.alretia.android.models.Order;

import java.util.ArrayList;

/**
 * Gson target for the order list; orderBriefModels is null, not empty, when the key is absent.
 */
public class GetOrdersListResponse {
    /**
     * On success, it will be 'true' in GetOrdersListResponse.
     */
    @SerializedName("success")
    public Boolean success;

    /**
     * Contains the brief models of the orders.
     */
    @SerializedName("data")
    public Data data;

    public class Data {
        @SerializedName("orderBriefModels")
        public ArrayList<Order> orderBriefModels;
    }
}
