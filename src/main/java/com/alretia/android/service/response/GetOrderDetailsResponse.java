package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

/**
 * Gson target for one order; every field is boxed, so absent values are null rather than zero or
 * false.
 */
public class GetOrderDetailsResponse {
    /**
     * On success, it will be 'true' in GetOrderDetailsResponse.
     */
    @SerializedName("success")
    public Boolean success;

    /**
     * Contains details of the order.
     */
    @SerializedName("data")
    public Data data;

    /**
     * Here id, statusId and paymentStatusId are Strings, while GetOrderSummaryResponse reads the
     * same names as Integer; values must not be passed between the two without converting.
     */
    public class Data {

        @SerializedName("id")
        public String id;    //   OrderId

        @SerializedName("shippingAddressText")
        public String shippingAddressText;    //   Shipping address detail

        @SerializedName("shippingAddressTag")
        public String shippingAddressTag;    //   Shipping address tag

        @SerializedName("shippingAddressCity")
        public String shippingAddressCity;    //   Shipping address city

        @SerializedName("shippingAddressCounty")
        public String shippingAddressCounty;    //   Shipping address county

        @SerializedName("billingAddressText")
        public String billingAddressText;    //   Billing address detail

        @SerializedName("billingAddressTag")
        public String billingAddressTag;    //   Billing address tag

        @SerializedName("billingAddressCity")
        public String billingAddressCity;    //   Billing address city

        @SerializedName("billingAddressCounty")
        public String billingAddressCounty;    //   Billing address county

        @SerializedName("orderCurrency")
        public String orderCurrency;    //   Order currency

        /**
         * Money is held as Float, so sums and comparisons can drift by rounding; amount,
         * discountAmount, shippingFee and amountTotal are each taken from the server rather than
         * worked out here.
         */
        @SerializedName("amount")
        public Float amount;        //   Amount of the order

        @SerializedName("discountAmount")
        public Float discountAmount;    //   OrderDiscount

        @SerializedName("amountTotal")
        public Float amountTotal;    //   Total amount of order

        @SerializedName("shippingFee")
        public Float shippingFee;    //   Shipping fee

        @SerializedName("paymentStatusId")
        public String paymentStatusId;

        @SerializedName("statusId")
        public String statusId;

        /**
         * Gson parses this Date with its configured or default date format; a string it cannot
         * read makes the whole response fail to parse.
         */
        @SerializedName("approveDateTime")
        public Date approveDateTime;    //   Date time of order

        @SerializedName("orderCancelable")
        public Boolean orderCancelable;

        @SerializedName("orderItems")
        public ArrayList<OrderDetailItem> orderItems;
    }

    /**
     * Java field names differ from the JSON keys (name, color, size, currency); only the
     * SerializedName value matters for parsing, so renaming a field is harmless but editing the
     * annotation is not.
     */
    public class OrderDetailItem {
        @SerializedName("orderItemProduct")
        public String name;    //   product name

        @SerializedName("orderItemColor")
        public String color;    //   color

        @SerializedName("orderItemQty")
        public Integer orderItemQty;

        @SerializedName("orderItemSize")
        public String size;    //   size

        @SerializedName("orderItemCurrency")
        public String currency;

        @SerializedName("orderItemPrice")
        public Float orderItemPrice;

        @SerializedName("picturePath")
        public String picturePath;        // Product image

        @SerializedName("statusDescription")
        public String statusDescription;        // Status description
    }
}
