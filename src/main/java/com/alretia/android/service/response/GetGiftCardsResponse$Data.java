package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import com.alretia.android.models.GiftCard;

import java.util.ArrayList;

public class GetGiftCardsResponse$Data {

    public GetGiftCardsResponse$Data(GetGiftCardsResponse parent) {
        this.parent = parent;
    }

    final GetGiftCardsResponse parent;

    /**
     * Each element is read as a GiftCard; the list is null when the key is absent.
     */
    @SerializedName("giftCards")
    public ArrayList<GiftCard> giftCards;

}
