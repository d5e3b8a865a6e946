/*
 * Edits the signed-in customer's profile: name, surname, gender, birthday, home phone and mobile
 * phone. onCreateView inflates the layout and lets initViews find and style the views and attach
 * the gender, birthday and update listeners plus the phone text watchers. ButterKnife then binds
 * the back button. A birthday picker is created that points back at this fragment, and loadProfile
 * requests the customer with customerCallback. The gender and birth date entered are held in
 * fields outside the views, and validateForm checks them together with the text inputs.
 * onDestroyView breaks the picker's link to this fragment.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.extensions.PhoneMaskWatcher;
import com.alretia.android.extensions.PhoneNumberWatcher;
import com.alretia.android.models.Customer;
import com.alretia.android.models.Customer.Gender;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetCustomerResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.CroutonHelper;
import com.alretia.android.share.LoadingDialogs;

import java.util.HashMap;

public class ProfileDetailsFragment extends Fragment {
	
	/****
	 * UI declerations
	 ****/
	private View rootView;
	
	// Elements:
	TextView signupLabel;
	
	TextView nameLabel;
	EditText nameEdit;
	
	TextView surnameLabel;
	EditText surnameEdit;
	
	TextView genderLabel;
	TextView maleLabel;
	LinearLayout maleButton;
	ImageView maleRadio;
	TextView femaleLabel;
	LinearLayout femaleButton;
	ImageView femaleRadio;
	
	TextView birthdayLabel;
	FrameLayout birthdayButton;
	TextView birthdayText;
	
	TextView phoneLabel;
	EditText phoneEdit;
	
	TextView mobileLabel;
	EditText mobileEdit;
	
	Button updateButton;
	
	FrameLayout croutonContainer;
	
	TextView dummy01Text;
	TextView dummy02Text;
	
	
	// Form state
	Gender gender;
	/**
	 * Zero means "not chosen", and validateForm rejects the date if any of the three parts is
	 * zero. The fields are boxed, so a null value would throw when compared with 0.
	 */
	Integer birthDay = 0;
	Integer birthMonth = 0;
	Integer birthYear = 0;	
	/**
	 * A new picker is created with each view and cleared in onDestroyView, so it lives only as
	 * long as the view.
	 */
	BirthdayPickerDialogFragment birthdayPicker;	
	
	
	
	/****
	 * Callbacks
	 ****/
	// Load callback
	private ApiCallback<GetCustomerResponse> customerCallback = new ProfileDetailsLoadCallback(this);
	
	// Save callback
	private View.OnClickListener updateClickListener = new ProfileDetailsSaveClickListener(this);
	/**
	 * Package-private, unlike the load callback, so other classes in this package can use it.
	 */
	ApiCallback<GetCustomerResponse> updateCallback = new ProfileUpdateCallback(this);
	
	// Gender callbacks
	private View.OnClickListener maleClickListener = new MaleGenderClickListener(this);
	private View.OnClickListener femaleClickListener = new FemaleGenderClickListener(this);
	
	// Birthday callback
	private View.OnClickListener birthdayClickListener = new BirthdayClickListener(this);
	
	
	
	/****
	 * LIFE CYCLE
	 ****/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_profile_details, container, false);
		
		// Call initViews
		initViews();
		
		// Bind click handlers
		ButterKnife.inject(this, rootView);
		
		// The picker gets a back-reference to this fragment, through which it can reach the form
		// state.
		birthdayPicker = new BirthdayPickerDialogFragment();	
		birthdayPicker.profileFragment = this;
		
		// Called after the views exist and the picker is set up.
		loadProfile();
		
		// Track screen view
		Analytics.trackScreen("Account/Profile");
		
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
	    super.onDestroyView();
		// birthdayPicker is set in onCreateView, so it is not null at this point.
		birthdayPicker.profileFragment = null;
	    // Dropping both references stops the picker from keeping the destroyed fragment alive. The
	    // next onCreateView creates a fresh picker.
	    birthdayPicker = null;
	}
	
	@OnClick(R.id.backButton) public void onBackPressed() {
		MainActivity.instance.getSupportFragmentManager().popBackStack();
	}

	
	
	/****
	 * UI METHODS
	 ****/
	
	/**
	 * Loads the customer profile details.
	 */
	private void loadProfile() {
		// Show progress layout
		LoadingDialogs.showProgress();
		
		// Create parameters and perform API call
		HashMap<String, String> params = new HashMap<String, String>();
		// Customer.current() must return a customer, or reading guid throws.
		params.put("guid", Customer.current().guid);
		ApiClient.api.getCustomer(params, customerCallback);
	}
	
	/**
	 * Validates the form entries. If form components OK, returns true, 
	 * if one or more entries are not OK, shows red crouton and 
	 * returns false.
	 * 
	 * @return Boolean true if form is OK, false otherwise.
	 */
	final Boolean validateForm() {
		// The checks stop at the first failure, so only one message is shown. For example, with
		// name, surname and gender filled but birthMonth still 0, only the birthday message
		// appears and false is returned.
		Boolean result = true;
		
		if(nameEdit.getText().toString().length() == 0) {
			CroutonHelper.showError("Lütfen isminizi giriniz.", croutonContainer);
			result = false;
		} else if(surnameEdit.getText().toString().length() == 0) {
			CroutonHelper.showError("Lütfen soyadınızı giriniz.", croutonContainer);
			result = false;
		} else if(gender != Gender.MALE && gender != Gender.FEMALE) {
			CroutonHelper.showError("Lütfen cinsiyetinizi seçiniz.", croutonContainer);
			result = false;
		} else if(birthDay == 0 || birthMonth == 0 || birthYear == 0) {
			CroutonHelper.showError("Lütfen doğum gününüzü seçiniz.", croutonContainer);
			result = false;
		} else if(stripPhoneFormatting(mobileEdit).length() != 10) {
			CroutonHelper.showError("Lütfen cep telefonunuzu giriniz.", croutonContainer);
			result = false;
		} else if(stripPhoneFormatting(phoneEdit).length() != 10) {
			CroutonHelper.showError("Lütfen ev telefonunuzu giriniz.", croutonContainer);
			result = false;
		}
		
		return result;
	}
	
	final String stripPhoneFormatting(EditText editText) {
		// Only spaces, parentheses and underscores are removed. Dashes or any other characters
		// stay and count toward the length that validateForm compares with 10.
		return editText.getText().toString().replace(" ", "").replace("(", "").replace(")", "").replace("_", "");
	}		
	
	
	/**
	 * Initializes the view components of the fragment.
	 */
	private void initViews() {
		// Find from id
		signupLabel = (TextView) rootView.findViewById(R.id.txt_signup);
		
		nameLabel = (TextView) rootView.findViewById(R.id.txt_name);
		nameEdit = (EditText) rootView.findViewById(R.id.edit_name);
		
		surnameLabel = (TextView) rootView.findViewById(R.id.txt_surname);
		surnameEdit = (EditText) rootView.findViewById(R.id.edit_surname);
		
		genderLabel = (TextView) rootView.findViewById(R.id.txt_gender);
		maleLabel = (TextView) rootView.findViewById(R.id.maleTV);
		maleButton = (LinearLayout) rootView.findViewById(R.id.genderMaleButton);
		maleRadio = (ImageView) rootView.findViewById(R.id.genderMaleRadio);
		femaleLabel = (TextView) rootView.findViewById(R.id.femaleTV);
		femaleButton = (LinearLayout) rootView.findViewById(R.id.genderFemaleButton);
		femaleRadio = (ImageView) rootView.findViewById(R.id.genderFemaleRadio);
		
		birthdayLabel = (TextView) rootView.findViewById(R.id.txt_birthday);
		birthdayButton = (FrameLayout) rootView.findViewById(R.id.birthdayFL);
		birthdayText = (TextView) rootView.findViewById(R.id.birthdayTV);
		
		phoneLabel = (TextView) rootView.findViewById(R.id.txt_phone);
		phoneEdit = (EditText) rootView.findViewById(R.id.edit_phone);
		
		mobileLabel = (TextView) rootView.findViewById(R.id.txt_mobile);
		mobileEdit = (EditText) rootView.findViewById(R.id.edit_mobile);
		
		updateButton = (Button) rootView.findViewById(R.id.btn_update);
		
		croutonContainer  = (FrameLayout) rootView.findViewById(R.id.croutonLayout);
		
		dummy01Text = (TextView) rootView.findViewById(R.id.dummy01TV);
		dummy02Text = (TextView) rootView.findViewById(R.id.dummy02TV);
		
		
		// Associate fonts
		signupLabel.setTypeface(AppFonts.labelFont);
		
		nameLabel.setTypeface(AppFonts.labelFont);
		nameEdit.setTypeface(AppFonts.inputFont);
		
		surnameLabel.setTypeface(AppFonts.labelFont);
		surnameEdit.setTypeface(AppFonts.inputFont);
		
		genderLabel.setTypeface(AppFonts.labelFont);
		maleLabel.setTypeface(AppFonts.inputFont);
		dummy02Text.setTypeface(AppFonts.inputFont);
		dummy01Text.setTypeface(AppFonts.inputFont);
		femaleLabel.setTypeface(AppFonts.inputFont);
		
		maleLabel.setTypeface(AppFonts.inputFont);
		
		birthdayText.setTypeface(AppFonts.inputFont);
		
		phoneLabel.setTypeface(AppFonts.labelFont);
		phoneEdit.setTypeface(AppFonts.inputFont);
		
		mobileLabel.setTypeface(AppFonts.labelFont);
		mobileEdit.setTypeface(AppFonts.inputFont);
		
		updateButton.setTypeface(AppFonts.labelFont);
		
		dummy01Text.setTypeface(AppFonts.inputFont);
		dummy02Text.setTypeface(AppFonts.inputFont);
		
		// Attach listeners
		maleButton.setOnClickListener(maleClickListener);
		femaleButton.setOnClickListener(femaleClickListener);
		birthdayButton.setOnClickListener(birthdayClickListener);
		updateButton.setOnClickListener(updateClickListener);
		// Each watcher is given the field it watches. The mobile field uses PhoneMaskWatcher,
		// while the home phone uses PhoneNumberWatcher.
		mobileEdit.addTextChangedListener(new PhoneMaskWatcher(mobileEdit));
		phoneEdit.addTextChangedListener(new PhoneNumberWatcher(phoneEdit));
	}	
}
