/*
 * Gson target for the checkout summary. Besides success and data, alerts sits at the top level,
 * and each Alert holds an integer type and an AlertMessage made of a value string and an
 * isResourceKey flag. Data gathers the saved addresses, gift cards, coupon state and the
 * CheckoutDetails price breakdown.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCheckoutResponse {

    public GetCheckoutResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("alerts")
    public ArrayList<GetCheckoutResponse.Alert> alerts;

    @SerializedName("data")
    public GetCheckoutResponse.Data data;

    public static class CheckoutAddress {

        @SerializedName("id")
        public Integer id;

        @SerializedName("tag")
        public String tag;

        @SerializedName("isLastAddress")
        public Boolean isLastAddress;

    }

    public static class Data {

        /**
         * The field name is plural but the JSON key is address, so the two must not be made to
         * match by renaming the key, or the list comes back null.
         */
        @SerializedName("address")
        public ArrayList<GetCheckoutResponse.CheckoutAddress> addresses;

        @SerializedName("giftCards")
        public ArrayList<GetCheckoutResponse.CheckoutGiftCard> giftCards;

        /**
         * The key checkOut fills checkoutDetails; Gson matches keys case-sensitively, so the
         * capital O must match the server exactly.
         */
        @SerializedName("checkOut")
        public GetCheckoutResponse.CheckoutDetails checkoutDetails;

        @SerializedName("isCouponCode")
        public Boolean isCouponCode;

        @SerializedName("couponCode")
        public String couponCode;

        @SerializedName("giftCardId")
        public Integer giftCardId;

    }

    /**
     * Serializable, so a gift card entry can be written with Java serialization; text and id are
     * both nullable.
     */
    public static class CheckoutGiftCard implements java.io.Serializable {

        @SerializedName("text")
        public String text;

        @SerializedName("id")
        public Integer id;

    }

    public static class CheckoutDetails {

        /**
         * Each price is a nullable Float. Discount and shipping figures come as separate fields,
         * and nothing here computes amountTotalPrice from them or checks it against them.
         */
        @SerializedName("itemAmountPrice")
        public Float itemAmountPrice;

        @SerializedName("discountAmountPrice")
        public Float discountAmountPrice;

        @SerializedName("shippingFeePrice")
        public Float shippingFeePrice;

        @SerializedName("discountShippingFeePrice")
        public Float discountShippingFeePrice;

        @SerializedName("amountTotalPrice")
        public Float amountTotalPrice;

        /**
         * Both discount descriptions arrive as a single String each, not as a list.
         */
        @SerializedName("discountDescriptions")
        public String discountDescriptions;

        @SerializedName("cargoDiscountDescriptions")
        public String cargoDiscountDescriptions;

        @SerializedName("customerName")
        public String customerName;

        @SerializedName("currency")
        public String currency;

        /**
         * termsOfPreInformation and salesContract use the same JSON keys as GetContractsResponse.Data.
         */
        @SerializedName("termsOfPreInformation")
        public String termsOfPreInformation;

        @SerializedName("salesContract")
        public String salesContract;

    }

    public static class Alert {

        @SerializedName("type")
        public Integer type;

        @SerializedName("message")
        public GetCheckoutResponse.Alert.AlertMessage message;

        public static class AlertMessage {

            @SerializedName("value")
            public String value;

            @SerializedName("isResourceKey")
            public Boolean isResourceKey;

        }

    }

}
