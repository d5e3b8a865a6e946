/*
 * Builds the birthday date picker dialog: onCreateDialog opens it on MainActivity.instance and
 * reports the picked date to this fragment's onDateSet, which subclasses override to receive it.
 */
package com.alretia.android.fragments.loggedout;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.alretia.android.activities.MainActivity;

import java.util.Calendar;
import java.util.Date;

public class BirthdayDialogFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Default the picker to today's date eighteen years back
        final Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based (0 = January), and the picker takes the month in that same
        // form, so it passes through unchanged.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datePickerDialog = new DatePickerDialog(MainActivity.instance, this, year-18, month, day);
        // Caps the picker at the current moment so no future date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

      return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

    }
}
