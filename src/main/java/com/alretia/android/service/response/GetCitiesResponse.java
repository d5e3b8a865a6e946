/*
 * Gson target for the city list: the JSON key cityViewModels fills the field cities, with each
 * entry mapped to the nested CityCountyData.City model.
 */
package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import com.alretia.android.models.CityCountyData;
import java.util.ArrayList;

public class GetCitiesResponse {

    public GetCitiesResponse() {
    }

    @SerializedName("success")
    public Boolean success;

    @SerializedName("data")
    public GetCitiesResponse.Data data;

    public static class Data {

        @SerializedName("cityViewModels")
        public ArrayList<CityCountyData.City> cities;

    }

}
