package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class AddToCartResponse$Data {

    /**
     * Unless an InstanceCreator supplies it, Gson skips this constructor and parent stays null.
     */
    public AddToCartResponse$Data(AddToCartResponse parent) {
        this.parent = parent;
    }

    final AddToCartResponse parent;

    @SerializedName("totalQty")
    public Integer totalQty;

}
