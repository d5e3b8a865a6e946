package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetGiftCardsResponse {

    public GetGiftCardsResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    /**
     * data is null when its key is absent; check it before reading giftCards.
     */
    @SerializedName("data")
    public GetGiftCardsResponse$Data data;

}
