package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetCheckoutResponse$CheckoutGiftCard {

    public GetCheckoutResponse$CheckoutGiftCard(GetCheckoutResponse parent) {
        this.parent = parent;
    }

    final GetCheckoutResponse parent;

    @SerializedName("text")
    public String text;

    /**
     * id is a boxed Integer; compare it with equals, not ==.
     */
    @SerializedName("id")
    public Integer id;

}
