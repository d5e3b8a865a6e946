/*
 * Gson target for the cart; unlike most replies here, data maps straight onto the Cart model with
 * no wrapper class.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import com.alretia.android.models.Cart;

public class GetCartResponse {

    public GetCartResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public Cart data;

}
