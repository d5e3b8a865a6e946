/*
 * Receives the static page that the terms fragment requests. It writes the page into that
 * fragment's title and body views, then dismisses every loading dialog opened for the request.
 */
package com.alretia.android.overlays;

import android.text.Html;

import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetStaticPageResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class MembershipTermsCallback extends ApiCallback<GetStaticPageResponse> {
    final MembershipTermsFragment fragment;

    MembershipTermsCallback(MembershipTermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(GetStaticPageResponse getStaticPageResponse, Response response) {
        showPage(getStaticPageResponse, response);
    }

    public void showPage(GetStaticPageResponse getStaticPageResponse, Response response) {
        fragment.titleText.setText(getStaticPageResponse.data.name);
        // Html.fromHtml turns the page's HTML content into styled text, so the markup shows as
        // formatting rather than as tags.
        fragment.bodyText.setText(Html.fromHtml(getStaticPageResponse.data.content));
        LoadingDialogs.dismissAll();
    }
}
