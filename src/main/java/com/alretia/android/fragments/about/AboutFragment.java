/*
 * Shows the About screen. onCreateView inflates the layout and binds the views, then records an
 * "About" analytics screen. bindViews reads from rootView, so it runs only after rootView is set.
 * It finds each view, applies the bold or regular app font and gives each clickable area its own
 * listener holding this fragment. The terms, privacy, security and returns listeners open a server
 * page in a StaticContentFragment. The address listener opens an overlay, and the call listener
 * asks hasSimCard before dialing.
 */
package com.alretia.android.fragments.about;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.AppFonts;

public class AboutFragment extends Fragment {

	/**
	 * Set once in onCreateView. bindViews looks up every view from it.
	 */
	private View rootView;

	// UI BINDS

	TextView titleText;

	FrameLayout termsButton;
	TextView termsText;

	FrameLayout privacyButton;
	TextView privacyText;

	FrameLayout safetyButton;
	TextView safetyText;

	FrameLayout cancelTermsButton;
	TextView cancelTermsText;

	TextView socialMediaText;
	TextView facebookText;
	TextView twitterText;
	TextView googleText;
	TextView pinterestText;
	TextView instagramText;

	TextView contactTitleText;
	TextView contactCallText;
	TextView contactEmailText;
	TextView contactAddressText;

	FrameLayout facebookButton;
	FrameLayout twitterButton;
	FrameLayout googleButton;
	FrameLayout instagramButton;
	FrameLayout pinterestButton;

	LinearLayout contactMailButton;
	LinearLayout contactCallButton;
	LinearLayout contactAddressButton;

	// OVERRIDES

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_about_main, container, false);

		bindViews();
		Analytics.trackScreen("About");

		return rootView;
	}

	// NORMAL METHODS

	private void bindViews(){
		// Each lookup is cast to the type its field declares, so a layout entry of another type
		// would throw ClassCastException here, before any listener is set.
		titleText = (TextView) rootView.findViewById(R.id.titleTV);

		termsButton = (FrameLayout) rootView.findViewById(R.id.termsOfUseFL);
		termsText = (TextView) rootView.findViewById(R.id.termsOfUseTV);

		privacyButton = (FrameLayout) rootView.findViewById(R.id.privacyFL);
		privacyText = (TextView) rootView.findViewById(R.id.privacyTV);

		safetyButton = (FrameLayout) rootView.findViewById(R.id.safetyFL);
		safetyText = (TextView) rootView.findViewById(R.id.safetyTV);

		cancelTermsButton = (FrameLayout) rootView.findViewById(R.id.cancelTermsFL);
		cancelTermsText = (TextView) rootView.findViewById(R.id.cancelTermsTV);

		contactTitleText = (TextView) rootView.findViewById(R.id.txtContactTitle);
		contactCallText = (TextView) rootView.findViewById(R.id.txtContactCall);
		contactEmailText = (TextView) rootView.findViewById(R.id.txtContactEmail);
		contactAddressText = (TextView) rootView.findViewById(R.id.txtContactAddress);

		facebookButton = (FrameLayout) rootView.findViewById(R.id.socialFacebookButton);
		twitterButton = (FrameLayout) rootView.findViewById(R.id.socialTwitterButton);
		googleButton = (FrameLayout) rootView.findViewById(R.id.socialGoogleButton);
		instagramButton = (FrameLayout) rootView.findViewById(R.id.socialInstagramButton);
		pinterestButton = (FrameLayout) rootView.findViewById(R.id.socialPinterestButton);

		contactMailButton = (LinearLayout) rootView.findViewById(R.id.contactMailButton);
		contactCallButton = (LinearLayout) rootView.findViewById(R.id.contactCallButton);
		contactAddressButton = (LinearLayout) rootView.findViewById(R.id.contactAddressButton);

		socialMediaText = (TextView) rootView.findViewById(R.id.socialMediaTV);
		facebookText = (TextView) rootView.findViewById(R.id.facebookTV);
		twitterText = (TextView) rootView.findViewById(R.id.twitterTV);
		googleText = (TextView) rootView.findViewById(R.id.googleTV);
		pinterestText = (TextView) rootView.findViewById(R.id.pinterestTV);
		instagramText = (TextView) rootView.findViewById(R.id.instagramTV);

		// Titles (the page title, social media and contact headings) get the bold font. Every
		// other label gets the regular one.
		titleText.setTypeface(AppFonts.bold);
		termsText.setTypeface(AppFonts.regular);
		privacyText.setTypeface(AppFonts.regular);
		safetyText.setTypeface(AppFonts.regular);
		cancelTermsText.setTypeface(AppFonts.regular);
		socialMediaText.setTypeface(AppFonts.bold);
		facebookText.setTypeface(AppFonts.regular);
		twitterText.setTypeface(AppFonts.regular);
		googleText.setTypeface(AppFonts.regular);
		pinterestText.setTypeface(AppFonts.regular);
		instagramText.setTypeface(AppFonts.regular);
		contactTitleText.setTypeface(AppFonts.bold);
		contactCallText.setTypeface(AppFonts.regular);
		contactEmailText.setTypeface(AppFonts.regular);
		contactAddressText.setTypeface(AppFonts.regular);

		// Each listener gets this fragment, so it can call hasSimCard or startActivity through it.
		termsButton.setOnClickListener(new TermsClickListener(this));
		privacyButton.setOnClickListener(new PrivacyClickListener(this));
		// The safety area opens the page keyed "security", and the cancel-terms area opens the one
		// keyed "returns".
		safetyButton.setOnClickListener(new SecurityClickListener(this));
		cancelTermsButton.setOnClickListener(new ReturnsClickListener(this));
		contactMailButton.setOnClickListener(new MailClickListener(this));
		contactCallButton.setOnClickListener(new CallClickListener(this));
		contactAddressButton.setOnClickListener(new AddressClickListener(this));
		facebookButton.setOnClickListener(new FacebookClickListener(this));
		twitterButton.setOnClickListener(new TwitterClickListener(this));
		googleButton.setOnClickListener(new GoogleClickListener(this));
		pinterestButton.setOnClickListener(new PinterestClickListener(this));
		instagramButton.setOnClickListener(new InstagramClickListener(this));
	}

	/**
	 * Asks the telephony service through MainActivity.instance rather than the fragment's own
	 * context. It returns false when the service is unavailable or when the SIM is in any state
	 * other than READY, such as absent, locked or not yet ready.
	 */
	final boolean hasSimCard() {
		final TelephonyManager telephonyManager = (TelephonyManager) MainActivity.instance.getSystemService(Context.TELEPHONY_SERVICE);
		// The null check comes first, so getSimState is never called on a missing manager.
		return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

}
