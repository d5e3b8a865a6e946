/*
 * Handles a successful category-data API reply during the splash screen. It loads the reply into
 * the shared CategoryData instance, then asks the splash screen to load the menu. The reply object
 * is cast to UpdateCategoryDataResponse.
 */
package com.alretia.android.activities;

import com.alretia.android.models.CategoryData;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.UpdateCategoryDataResponse;

import retrofit.client.Response;

class UpdateCategoryCallback extends ApiCallback {
    final SplashActivity splashActivity;

    UpdateCategoryCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void success(Object result, Response response) {
        onCategoryDataLoaded((UpdateCategoryDataResponse) result, response);
    }

    public void onCategoryDataLoaded(UpdateCategoryDataResponse response, Response rawResponse) {
        CategoryData.getCategoryData().fillWithUpdateCategoryDataResponse(response);
        // The menu step starts only after the category data has been stored.
        splashActivity.loadMenu();
    }
}
