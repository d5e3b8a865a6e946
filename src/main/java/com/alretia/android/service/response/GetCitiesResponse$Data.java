package com.alretia.android.service.response;

import com.google.gson.annotations.SerializedName;
import com.alretia.android.models.CityCountyData$City;

import java.util.ArrayList;

public class GetCitiesResponse$Data {

    public GetCitiesResponse$Data(GetCitiesResponse parent) {
        this.parent = parent;
    }

    final GetCitiesResponse parent;

    /**
     * The JSON key is cityViewModels; the field name cities does not have to match it.
     */
    @SerializedName("cityViewModels")
    public ArrayList<CityCountyData$City> cities;

}
