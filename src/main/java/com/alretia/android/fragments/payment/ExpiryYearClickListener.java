/*
 * Opens a single-choice dialog of fifteen expiry years, starting at the current calendar year, and
 * preselects the year stored in PaymentFragment.expiryYear. ExpiryYearSelectListener writes the
 * choice back using the same base year.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

import java.util.Calendar;

// Son kullanma tarihi yil secimi
class ExpiryYearClickListener implements View.OnClickListener {
    final PaymentFragment fragment;

    ExpiryYearClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The frame gets the white-stroke background each time the picker opens.
        fragment.expiryYearFrame.setBackgroundResource(R.drawable.button_rounded_white_stroke);

        // add items (each item on dialog is String)
        Integer selectedIndex = -1;
        CharSequence items[] = new CharSequence[15];
        // The base year is read once per click and passed to the select listener, so the labels
        // and the index-to-year mapping use the same base.
        Integer baseYear = Calendar.getInstance().get(Calendar.YEAR);
        // With a current year Y, the items run from Y to Y+14. A stored year outside that range
        // leaves selectedIndex at -1, so nothing is preselected.
        for (Integer i = 0; i < 15; i++) {
            items[i] = String.valueOf(baseYear + i);

            // check if this year is the current selected year
            if (fragment.expiryYear.equals(baseYear + i)) {
                selectedIndex = i;
            }
        }

        // show year options
        new MaterialDialog.Builder(MainActivity.instance)
                .title("Son Kullanma Tarihi (Yıl)")
                .items(items)
                .itemsCallbackSingleChoice(selectedIndex, new ExpiryYearSelectListener(this, baseYear))
                .show();
    }

}
