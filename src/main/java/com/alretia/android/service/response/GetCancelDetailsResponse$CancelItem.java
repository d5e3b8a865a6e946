package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class GetCancelDetailsResponse$CancelItem {

    public GetCancelDetailsResponse$CancelItem(GetCancelDetailsResponse parent) {
        this.parent = parent;
    }

    final GetCancelDetailsResponse parent;

    @SerializedName("productId")
    public String productId;

    @SerializedName("name")
    public String name;

    @SerializedName("qty")
    public Integer qty;

    /**
     * There is no annotation and the field is not transient, so Gson still fills it from a JSON
     * key isSelected; otherwise it stays null.
     */
    public Boolean isSelected;

    @SerializedName("size")
    public String size;

    @SerializedName("color")
    public String color;

    @SerializedName("price")
    public Float price;

    @SerializedName("amount")
    public Float amount;

    @SerializedName("id")
    public String id;

}
