/*
 * Gson target for a favourites check: success plus a Data whose list, despite its key matrixIds,
 * holds objects pairing an id with a matrixId rather than bare numbers. A missing list leaves
 * matrixIds null, not empty.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class CheckFavoritesResponse {

    public CheckFavoritesResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public CheckFavoritesResponse.Data data;

    public static class ResponseFavorite {

        @SerializedName("id")
        public Integer id;

        @SerializedName("matrixId")
        public Integer matrixId;

    }

    public static class Data {

        @SerializedName("matrixIds")
        public ArrayList<CheckFavoritesResponse.ResponseFavorite> matrixIds;

    }

}
