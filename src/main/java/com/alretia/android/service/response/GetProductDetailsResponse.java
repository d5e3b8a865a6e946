/*
 * Maps a product-detail reply; unlike its sibling responses, data binds straight to ProductDetail
 * without a wrapper.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import com.alretia.android.models.ProductDetail;

public class GetProductDetailsResponse {

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public ProductDetail data;

}
