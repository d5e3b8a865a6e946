/*
 * Receives the city list response and caches its cities in the static
 * CityCountyData.cityViewModels. MainActivity.onCreate checks that field, so the list is requested
 * only while it is still null.
 */
package com.alretia.android.activities;

import com.alretia.android.models.CityCountyData;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetCitiesResponse;

import retrofit.client.Response;

class CitiesCallback extends ApiCallback {

    final MainActivity activity;

    CitiesCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        // The cast assumes this callback is only passed to the city request; any other response
        // type would throw ClassCastException.
        onCitiesLoaded((GetCitiesResponse) o, response);
    }

    public void onCitiesLoaded(GetCitiesResponse data, Response response) {
        CityCountyData.cityViewModels = data.data.cities;
    }

}
