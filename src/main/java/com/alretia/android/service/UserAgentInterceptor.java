/*
 * Adds a User-Agent header to every request, built from platform, device model, OS release and app
 * build.
 */
package com.alretia.android.service;

import android.os.Build;

import retrofit.RequestInterceptor;

final class UserAgentInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestInterceptor.RequestFacade request) {
        String platform = "Android";
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;
        String appBuild = "1";
        // Yields text like "Android - <model> - <release> - 1", with " - " between parts.
        request.addHeader("User-Agent", platform+ " - "
                + model + " - "
                + release + " - "
                + appBuild);
    }
}
