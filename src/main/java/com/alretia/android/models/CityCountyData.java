/*
 * Static lookups over a shared list of cities, each carrying its counties, mapped from JSON by
 * Gson; counties come from the countyViewModels key. cityViewModels must be assigned before any
 * lookup, because each method iterates it directly and a null list throws. Every lookup returns
 * the first match or null.
 */
package com.alretia.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityCountyData {

    public static ArrayList<City> cityViewModels;

    public static City getCityWithID(Integer id) {
        for (City cityViewModel : cityViewModels) {
            if(cityViewModel.id.equals(id))
                return cityViewModel;
        }
        return null;
    }

    /**
     * Scans the counties of every city in order; getCityForCountyWithID runs the same scan but
     * returns the owning city instead.
     */
    public static County getCountyWithID(Integer countyId) {
        for (City cityViewModel : cityViewModels) {
            for (County county : cityViewModel.counties) {
                if(county.id.equals(countyId)) {
                    return county;
                }
            }
        }
        return null;
    }

    public static City getCityForCountyWithID(Integer countyID) {
        for (City cityViewModel : cityViewModels) {
            for (County county : cityViewModel.counties) {
                if (county.id.equals(countyID)) {
                    return cityViewModel;
                }
            }
        }
        return null;
    }

    /**
     * Returns the city's own counties list, not a copy, so changes made by the caller show up in
     * the shared data.
     */
    public static ArrayList<County> getCountiesOfCity(Integer cityID) {
        for (City cityViewModel : cityViewModels) {
            if(cityViewModel.id.equals(cityID)) {
                return cityViewModel.counties;
            }
        }
        return null;
    }

    public class City {

        @SerializedName("id")
        public Integer id;

        @SerializedName("name")
        public String name;

        @SerializedName("countyViewModels")
        public ArrayList<County> counties;
    }

    public class County {

        @SerializedName("id")
        public Integer id;

        @SerializedName("name")
        public String name;
    }
}
