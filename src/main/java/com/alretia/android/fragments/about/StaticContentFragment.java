package com.alretia.android.fragments.about;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetStaticPageResponse;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.LoadingDialogs;

/**
 * Shows one server page chosen by pageKey, which the caller sets before the fragment is shown
 * and which is kept in the saved state.
 */
public class StaticContentFragment extends Fragment {

	private View rootView;

	// DATA

	public String pageKey;

	// UI BINDS

	TextView titleText;
	TextView contentText;

	// CALLBACK

	ApiCallback<GetStaticPageResponse> callback = new StaticPageCallback(this);

	// OVERRIDES

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The system rebuilds the fragment with the no-arg constructor, after a rotation for
		// example, so pageKey comes back from the saved state.
		if (savedInstanceState != null)
			pageKey = savedInstanceState.getString("pageKey");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("pageKey", pageKey);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_static_content, container, false);

		bindViews();

		// The progress dialog opened here is closed only by the success callback.
		LoadingDialogs.showProgress();
		// Sent after bindViews because the callback writes into the bound text views.
		ApiClient.api.getStaticPage(pageKey, callback);

		return rootView;
	}

	// NORMAL METHODS

	private void bindViews() {
		titleText = (TextView) rootView.findViewById(R.id.titleTV);
		contentText = (TextView) rootView.findViewById(R.id.contentTV);

		titleText.setTypeface(AppFonts.bold);
		contentText.setTypeface(AppFonts.regular);
	}

}
