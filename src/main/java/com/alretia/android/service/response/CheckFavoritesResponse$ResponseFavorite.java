package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;

public class CheckFavoritesResponse$ResponseFavorite {

    public CheckFavoritesResponse$ResponseFavorite(CheckFavoritesResponse parent) {
        this.parent = parent;
    }

    final CheckFavoritesResponse parent;

    @SerializedName("id")
    public Integer id;

    /**
     * This is a boxed Integer: compare it with equals, since == compares references outside the
     * small cached range.
     */
    @SerializedName("matrixId")
    public Integer matrixId;

}
