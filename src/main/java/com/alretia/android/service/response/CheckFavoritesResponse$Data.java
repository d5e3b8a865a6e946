package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CheckFavoritesResponse$Data {

    public CheckFavoritesResponse$Data(CheckFavoritesResponse parent) {
        this.parent = parent;
    }

    final CheckFavoritesResponse parent;

    /**
     * Each element is an object with id and matrixId, not a bare integer.
     */
    @SerializedName("matrixIds")
    public ArrayList<CheckFavoritesResponse$ResponseFavorite> matrixIds;

}
