package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetFavoritesResponse$Data {

    public GetFavoritesResponse$Data(GetFavoritesResponse parent) {
        this.parent = parent;
    }

    final GetFavoritesResponse parent;

    /**
     * The list is null, not empty, when the items key is absent.
     */
    @SerializedName("items")
    public ArrayList<GetFavoritesResponse$FavoriteItem> items;

}
