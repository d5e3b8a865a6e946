/*
 * Handles the server reply for a StaticContentFragment. On success it closes the loading dialogs
 * that the fragment opened before its request, then shows the page name as the title and the page
 * content rendered from HTML.
 */
package com.alretia.android.fragments.about;

import android.text.Html;

import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetStaticPageResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class StaticPageCallback extends ApiCallback<GetStaticPageResponse> {

	final StaticContentFragment staticContentFragment;

	StaticPageCallback(StaticContentFragment staticContentFragment) {
		this.staticContentFragment = staticContentFragment;
	}

	// overrides

	@Override
	public void success(GetStaticPageResponse result, Response response) {
		showPage(result, response);
	}

	// normal methods

	public void showPage(GetStaticPageResponse result, Response response) {
		LoadingDialogs.dismissAll();
		// The text views are written directly, so they must already be bound, which the fragment
		// does in onCreateView before it sends the request.
		staticContentFragment.titleText.setText(result.data.name);
		// Html.fromHtml turns the server's markup into styled text for the TextView.
		staticContentFragment.contentText.setText(Html.fromHtml(result.data.content));
	}

}
