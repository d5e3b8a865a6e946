package com.alretia.android.fragments.loggedin;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

import java.util.Date;

/**
 * Date picker for the profile birthday. profileFragment must be set before the dialog is shown;
 * a picker rebuilt by the system finds it itself.
 */
public class BirthdayPickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	
	public ProfileDetailsFragment profileFragment;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A picker rebuilt by the system (after a rotation, for example) has no form of its own, so
		// it takes the profile form on screen; the picker's own saved state brings back its date.
		if (profileFragment == null)
			profileFragment = (ProfileDetailsFragment) MainActivity.instance.getSupportFragmentManager()
					.findFragmentById(AlretiaApp.overlayMode ? R.id.overlayContentFL : R.id.slidingmenu_mainframe);
		// DatePickerDialog counts months from 0 while birthMonth counts from 1, hence the minus
		// one.
		DatePickerDialog dpd = new DatePickerDialog(MainActivity.instance, this, profileFragment.birthYear, profileFragment.birthMonth - 1, profileFragment.birthDay);
		
		// Stops a birthday later than today from being chosen.
		dpd.getDatePicker().setMaxDate(new Date().getTime());
		return dpd;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		profileFragment.birthDay = dayOfMonth;
		// Converts the picker's month back to 1 to 12. For example, index 2 becomes 3 for March.
		profileFragment.birthMonth = monthOfYear + 1;
		profileFragment.birthYear = year;
		
		profileFragment.birthdayText.setText(String.format("%02d", profileFragment.birthDay) + " / " + String.format("%02d", profileFragment.birthMonth) + " / " + profileFragment.birthYear);
	}
}
