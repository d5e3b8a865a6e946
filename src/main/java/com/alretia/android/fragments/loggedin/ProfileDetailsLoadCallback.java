/*
 * Fills the profile form from a customer reply. It closes loading dialogs, marks the current
 * customer as logged in, updates that customer from the reply and then copies its fields into the
 * form. The birthday is shown as text and is also kept as separate day, month and year numbers,
 * which BirthdayPickerDialogFragment and the save listener read. The phone fields get formatting
 * watchers, and the gender radios are set to match the customer.
 */
package com.alretia.android.fragments.loggedin;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.format.DateFormat;

import com.alretia.android.R;
import com.alretia.android.models.Customer;
import com.alretia.android.models.Customer.Gender;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetCustomerResponse;
import com.alretia.android.share.LoadingDialogs;

import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit.client.Response;

class ProfileDetailsLoadCallback extends ApiCallback<GetCustomerResponse> {
	
	final ProfileDetailsFragment profileFragment;
	
	ProfileDetailsLoadCallback(ProfileDetailsFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void success(GetCustomerResponse result, Response response) {
		showProfile(result, response);
	}
	

	public void showProfile(GetCustomerResponse result,
			Response response) {
		LoadingDialogs.dismissAll();
		
		Customer.current().isLoggedIn = true;
		// The form reads Customer.current() after this update, so it shows the reply's values as
		// the customer model holds them.
		Customer.current().updateWithCustomerResponse(result);
		
		profileFragment.nameEdit.setText(Customer.current().firstName);
		profileFragment.surnameEdit.setText(Customer.current().lastName);
		profileFragment.gender = Customer.current().gender;
		profileFragment.phoneEdit.setText(Customer.current().phone);
		profileFragment.mobileEdit.setText(Customer.current().mobile);
		profileFragment.birthdayText.setText(new SimpleDateFormat("dd / MM / yyyy", Locale.ROOT).format(Customer.current().dateOfBirth));
		profileFragment.birthDay = Integer.parseInt(DateFormat.format("dd",  Customer.current().dateOfBirth).toString());
		// The month is kept as 1 to 12, and BirthdayPickerDialogFragment subtracts one for
		// DatePickerDialog; 5 March 1990 gives birthDay 5, birthMonth 3 and birthYear 1990.
		profileFragment.birthMonth = Integer.parseInt(DateFormat.format("MM",  Customer.current().dateOfBirth).toString());
		profileFragment.birthYear = Integer.parseInt(DateFormat.format("yyyy",  Customer.current().dateOfBirth).toString());
		
		profileFragment.phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		profileFragment.mobileEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		
		profileFragment.maleRadio.setImageResource(Customer.current().gender.equals(Gender.MALE) ? R.drawable.common_radio_active:R.drawable.common_radio_passive);
		profileFragment.femaleRadio.setImageResource(Customer.current().gender.equals(Gender.FEMALE) ? R.drawable.common_radio_active:R.drawable.common_radio_passive);
	}
}
