/*
 * Gson target for the details needed before cancelling an order. Data carries the orderId, a list
 * of CancelReason entries (each an id and a description) and the CancelItem lines of the order.
 * CancelItem implements Serializable, so its instances can be written with Java serialization.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class GetCancelDetailsResponse {

    public GetCancelDetailsResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public GetCancelDetailsResponse.Data data;

    public static class CancelItem implements java.io.Serializable {

        @SerializedName("productId")
        public String productId;

        @SerializedName("name")
        public String name;

        @SerializedName("qty")
        public Integer qty;

        /**
         * isSelected has no SerializedName, so under Gson's default naming it reads a key
         * literally named isSelected. Without that key it stays null.
         */
        public Boolean isSelected;

        @SerializedName("size")
        public String size;

        @SerializedName("color")
        public String color;

        @SerializedName("price")
        public Float price;

        @SerializedName("amount")
        public Float amount;

        @SerializedName("id")
        public String id;

    }

    public static class Data {

        @SerializedName("orderId")
        public String orderId;

        @SerializedName("reasons")
        public ArrayList<GetCancelDetailsResponse.CancelReason> reasons;

        @SerializedName("items")
        public ArrayList<GetCancelDetailsResponse.CancelItem> items;

    }

    public static class CancelReason {

        @SerializedName("description")
        public String description;

        @SerializedName("id")
        public String id;

    }

}
