/*
 * Base callback for API calls; subclasses supply success, and a failure closes all loading dialogs
 * and logs.
 */
package com.alretia.android.service;

import android.util.Log;

import com.analytics.logging.Logger;
import com.alretia.android.share.LoadingDialogs;

import retrofit.Callback;
import retrofit.RetrofitError;

public abstract class ApiCallback<T> implements Callback<T> {
    @Override
    public void failure(RetrofitError error) {
        // Subclasses that override failure lose this unless they call super.
        LoadingDialogs.dismissAll();
        Logger.log(Log.ASSERT, "Error!", "In Callback");
    }
}
