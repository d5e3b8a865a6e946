/*
 * Handles the "shipmentreturn" static page response requested in MainActivity.onCreate. It stores
 * the content in StaticPageStore.content, which also stops later onCreate calls from requesting
 * the page again.
 */
package com.alretia.android.activities;

import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetStaticPageResponse;
import com.alretia.android.share.StaticPageStore;

import retrofit.client.Response;

class StaticPageCallback extends ApiCallback {

    final MainActivity activity;

    StaticPageCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        onStaticPageLoaded((GetStaticPageResponse) o, response);
    }

    public void onStaticPageLoaded(GetStaticPageResponse data, Response response) {
        StaticPageStore.content = data.data.content;
    }

}
