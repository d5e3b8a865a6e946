/*
 * Gson target for the gift card list: success plus Data wrapping giftCards mapped to the app's
 * GiftCard model, left null when the key is missing.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import com.alretia.android.models.GiftCard;
import java.util.ArrayList;

public class GetGiftCardsResponse {

    public GetGiftCardsResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public GetGiftCardsResponse.Data data;

    public static class Data {

        @SerializedName("giftCards")
        public ArrayList<GiftCard> giftCards;

    }

}
