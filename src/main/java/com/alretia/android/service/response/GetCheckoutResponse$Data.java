package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCheckoutResponse$Data {

    public GetCheckoutResponse$Data(GetCheckoutResponse parent) {
        this.parent = parent;
    }

    final GetCheckoutResponse parent;

    /**
     * The JSON key is singular "address" but holds a list; renaming the field keeps the mapping.
     */
    @SerializedName("address")
    public ArrayList<GetCheckoutResponse$CheckoutAddress> addresses;

    @SerializedName("giftCards")
    public ArrayList<GetCheckoutResponse$CheckoutGiftCard> giftCards;

    /**
     * The JSON key checkOut is read into checkoutDetails.
     */
    @SerializedName("checkOut")
    public GetCheckoutResponse$CheckoutDetails checkoutDetails;

    @SerializedName("isCouponCode")
    public Boolean isCouponCode;

    @SerializedName("couponCode")
    public String couponCode;

    @SerializedName("giftCardId")
    public Integer giftCardId;

}
