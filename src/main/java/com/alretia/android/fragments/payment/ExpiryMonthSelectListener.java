/*
 * Stores the month chosen in the expiry month dialog on PaymentFragment and shows its label in the
 * month field.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class ExpiryMonthSelectListener implements MaterialDialog.ListCallbackSingleChoice {
    final ExpiryMonthClickListener monthClickListener;

    ExpiryMonthSelectListener(ExpiryMonthClickListener monthClickListener) {
        this.monthClickListener = monthClickListener;
    }

    /**
     * which is the 0-based list index, so index 0 becomes month 1 and index 11 becomes month 12.
     */
    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

        // save selection
        monthClickListener.fragment.expiryMonth = which + 1;

        // update displayed value
        monthClickListener.fragment.expiryMonthInput.setText(text);

        return true;
    }
}
