package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Gson target for an order summary; status ids here are Integer, unlike the String ids in
 * GetOrderDetailsResponse.
 */
public class GetOrderSummaryResponse {
    /**
     * On success, it will be 'true' in GetOrderSummaryResponse.
     */
    @SerializedName("success")
    public Boolean success;

    /**
     * Contains the summary of the order.
     */
    @SerializedName("data")
    public Data data;

    public class Data {
        @SerializedName("orderId")
        public Integer orderId;    //   Order id

        @SerializedName("description")
        public String description;

        @SerializedName("productName")
        public String productName;    //   Product name

        @SerializedName("color")
        public String color;    //   color

        @SerializedName("size")
        public String size;    //   size

        /**
         * Float amount; null when the server omits it, so unboxing without a check throws.
         */
        @SerializedName("amount")
        public Float amount;        //   Amount of the order

        @SerializedName("approveDateTime")
        public Date approveDateTime;    //   Date time of order

        @SerializedName("statusId")
        public Integer statusId;    //   Status id

        @SerializedName("paymentStatusId")
        public Integer paymentStatusId;    //   payment status id
    }
}
