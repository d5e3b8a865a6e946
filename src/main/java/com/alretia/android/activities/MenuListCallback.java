/*
 * Handles a successful menu-list API reply during the splash screen. It builds the shared menu
 * trees from the reply, then opens MainActivity carrying the splash screen's deep link and closes
 * the splash screen. The cast in success assumes the reply object is a GetMenuListResponse.
 */
package com.alretia.android.activities;

import android.content.Intent;
import android.os.Bundle;

import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetMenuListResponse;
import com.alretia.android.share.MenuTreeBuilder;

import retrofit.client.Response;

class MenuListCallback extends ApiCallback {
    final SplashActivity splashActivity;

    MenuListCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void success(Object result, Response response) {
        onMenuListLoaded((GetMenuListResponse) result, response);
    }

    public void onMenuListLoaded(GetMenuListResponse response, Response rawResponse) {
        // The trees are built before MainActivity is started, so they already exist when the next
        // screen is created.
        MenuTreeBuilder.buildMenuTrees(response);

        Intent i = new Intent(splashActivity, MainActivity.class);

        Bundle extras = new Bundle();
        // The deep link is passed on under the key "DeepLink". A null deepLink is stored as null.
        extras.putString("DeepLink", splashActivity.deepLink);
        i.putExtras(extras);

        splashActivity.startActivity(i);
        // Finishing removes the splash screen from the back stack, so pressing Back in
        // MainActivity does not return to it.
        splashActivity.finish();
    }
}
