/*
 * Presents a form for changing the customer's password. onCreateView inflates the layout, then
 * initViews finds the labels, inputs, update button and crouton container, applies fonts and
 * attaches the submit listener. ButterKnife binds the back button afterwards. validateForm checks
 * the three fields in a fixed order and shows only the first problem, in the crouton container.
 * The submit listener and updateCallback are each constructed with this fragment.
 */
package com.alretia.android.fragments.loggedin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.ChangePasswordResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.CroutonHelper;

public class ChangePasswordFragment extends Fragment {
	
	/**
	 * Set in onCreateView before initViews, which reads every view through it.
	 */
	private View rootView;
	
	// UI Elements
	TextView titleText;
	TextView oldPasswordLabel;
	EditText oldPasswordEdit;
	TextView newPasswordLabel;
	EditText newPasswordEdit;
	TextView rePasswordLabel;
	EditText rePasswordEdit;
	Button updateButton;
	FrameLayout croutonContainer;
	
	// Binded data
	private View.OnClickListener updateClickListener = new ChangePasswordSubmitListener(this);
	/**
	 * Package-private so that other classes in this package can pass it to a request.
	 */
	ApiCallback<ChangePasswordResponse> updateCallback = new ChangePasswordSuccessCallback(this);
	
	
	/****
	 * LIFE CYCLE
	 ****/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_update_password, container, false);
		
		initViews();
		// Binds only the back button, through the generated injector. It throws if R.id.backButton
		// is missing.
		ButterKnife.inject(this, rootView);
		
		// Track screen view
		Analytics.trackScreen("Account/ChangePassword");
		
		return rootView;
	}
	
	@OnClick(R.id.backButton) public void onBackPressed() {
		MainActivity.instance.getSupportFragmentManager().popBackStack();
	}

	
	/****
	 * UI DECLARATIONS
	 ****/
	/**
	 * Validates the form entries. If form components OK, returns true, 
	 * if one or more entries are not OK, shows red crouton and 
	 * returns false.
	 * 
	 * @return Boolean true if form is OK, false otherwise.
	 */
	final Boolean validateForm() {
		// Each check runs only when the ones before it passed, so a single error is shown. For
		// example, with the old password filled and both new fields empty, only the new-password
		// message appears and false is returned.
		Boolean result = true;
		
		if(oldPasswordEdit.getText().toString().length() == 0) {
			CroutonHelper.showError("Lütfen eski şifrenizi giriniz.", croutonContainer);
			result = false;
		} else if(newPasswordEdit.getText().toString().length() == 0) {
			CroutonHelper.showError("Lütfen yeni şifrenizi giriniz.", croutonContainer);
			result = false;
		} else if(rePasswordEdit.getText().toString().length() == 0) {
			CroutonHelper.showError("Lütfen yeni şifrenizi tekrar giriniz.", croutonContainer);
			result = false;
		} else if(!rePasswordEdit.getText().toString().equals(newPasswordEdit.getText().toString())) {
			CroutonHelper.showError("Şifre ve tekrarı aynı değil.", croutonContainer);
			result = false;
		}
		
		// Always true or false, never null, despite the boxed type.
		return result;
	}	
	
	
	/**
	 * Initializes the view components of the fragment.
	 */
	public void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.titleTV);
		oldPasswordLabel = (TextView) rootView.findViewById(R.id.txt_oldpass);
		oldPasswordEdit = (EditText) rootView.findViewById(R.id.edit_oldpassword);
		newPasswordLabel = (TextView) rootView.findViewById(R.id.txt_new_password);
		newPasswordEdit = (EditText) rootView.findViewById(R.id.edit_newpassword);
		rePasswordLabel = (TextView) rootView.findViewById(R.id.txt_repassword);
		rePasswordEdit = (EditText) rootView.findViewById(R.id.edit_renewpassword);
		updateButton = (Button) rootView.findViewById(R.id.updateButton);
		// validateForm shows its error messages in this container.
		croutonContainer  = (FrameLayout) rootView.findViewById(R.id.croutonLayout);
		
		// Apply fonts
		titleText.setTypeface(AppFonts.labelFont);
		oldPasswordLabel.setTypeface(AppFonts.labelFont);
		oldPasswordEdit.setTypeface(AppFonts.inputFont);
		newPasswordLabel.setTypeface(AppFonts.labelFont);
		newPasswordEdit.setTypeface(AppFonts.inputFont);
		rePasswordLabel.setTypeface(AppFonts.labelFont);
		rePasswordEdit.setTypeface(AppFonts.inputFont);
		titleText.setTypeface(AppFonts.labelFont);
		updateButton.setTypeface(AppFonts.labelFont);
		
		// Setup button click listeners
		updateButton.setOnClickListener(updateClickListener);
	}
}
