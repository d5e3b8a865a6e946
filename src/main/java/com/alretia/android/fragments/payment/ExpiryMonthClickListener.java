/*
 * Opens a single-choice dialog of the twelve months for the card expiry date and preselects the
 * month stored in PaymentFragment.expiryMonth. ExpiryMonthSelectListener writes the chosen month
 * back.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

import java.text.DecimalFormat;

// Son kullanma tarihi ay secimi
class ExpiryMonthClickListener implements View.OnClickListener {
    final PaymentFragment fragment;

    ExpiryMonthClickListener(PaymentFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {
        // The frame gets the white-stroke background each time the picker opens.
        fragment.expiryMonthFrame.setBackgroundResource(R.drawable.button_rounded_white_stroke);

        // add items (each item on dialog is String)
        Integer selectedIndex = -1;
        CharSequence items[] = new CharSequence[12];
        for (Integer i = 1; i <= 12; i++) {
            // The labels are two digits: month 1 becomes "01" and month 12 stays "12". The label
            // for month i goes at index i - 1.
            DecimalFormat format = new DecimalFormat("00");
            items[i - 1] = format.format(i);

            // check if this month is the current selected month
            if (fragment.expiryMonth.equals(i)) {
                // expiryMonth is a 1-based month. If it matches none of 1 to 12, selectedIndex
                // stays -1 and no item is preselected.
                selectedIndex = i - 1;
            }
        }

        // show month options
        new MaterialDialog.Builder(MainActivity.instance)
                .title("Son Kullanma Tarihi (Ay)")
                .items(items)
                .itemsCallbackSingleChoice(selectedIndex, new ExpiryMonthSelectListener(ExpiryMonthClickListener.this))
                .show();
    }

}
