/*
 * Turns the index chosen in the expiry year dialog into a year, stores it on PaymentFragment and
 * shows the label.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class ExpiryYearSelectListener implements MaterialDialog.ListCallbackSingleChoice {
    final ExpiryYearClickListener yearClickListener;
    final Integer baseYear;

    ExpiryYearSelectListener(ExpiryYearClickListener yearClickListener, Integer baseYear) {
        this.yearClickListener = yearClickListener;
        this.baseYear = baseYear;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // The year is rebuilt from the base captured when the dialog opened. With base Y, index 3
        // gives Y+3.
        yearClickListener.fragment.expiryYear = baseYear + which;
        // update displayed value
        yearClickListener.fragment.expiryYearInput.setText(text);
        return true;
    }
}
