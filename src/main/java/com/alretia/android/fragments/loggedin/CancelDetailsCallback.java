/*
 * Handles the cancel-details response for CancelOrderStep1Fragment. It closes the loading dialogs,
 * stores the returned reasons and items on the fragment, and unchecks every item. Only after that
 * does it attach the reason picker to selectReasonButton.
 */
package com.alretia.android.fragments.loggedin;

import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetCancelDetailsResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class CancelDetailsCallback extends ApiCallback<GetCancelDetailsResponse> {

    final CancelOrderStep1Fragment fragment;

    CancelDetailsCallback(CancelOrderStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(GetCancelDetailsResponse getCancelDetailsResponse, Response response) {
        handleSuccess(getCancelDetailsResponse, response);
    }

    public void handleSuccess(GetCancelDetailsResponse result, Response response) {
        LoadingDialogs.dismissAll();

        fragment.reasons = result.data.reasons;
        fragment.cancelItems = result.data.items;
        for (GetCancelDetailsResponse.CancelItem item : fragment.cancelItems) {
            item.isSelected = false;
        }

        // Because the picker is attached only here, after reasons is assigned, the picker always
        // reads a filled list.
        fragment.selectReasonButton.setOnClickListener(new CancelReasonClickListener(this));
    }
}
