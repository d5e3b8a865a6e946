/*
 * Applies the choice made in the installment dialog. It maps the dialog index back to an
 * installment in the picker's response, stores that installment and its id on PaymentFragment, and
 * updates the selected text, the interest cost row and the final price.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;

class InstallmentSelectListener implements MaterialDialog.ListCallbackSingleChoice {
    final InstallmentPickerClickListener pickerListener;

    InstallmentSelectListener(InstallmentPickerClickListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * which indexes the same list the labels came from, so index 2 picks installments.get(2).
     * Unlike a row tap, this updates only the selected-text view and does not redraw a list.
     */
    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // get selected installment
        pickerListener.fragment.selectedInstallment = pickerListener.response.data.installments.get(which);

        // update selection (also used when user makes payment)
        pickerListener.fragment.selectedInstallmentId = pickerListener.fragment.selectedInstallment.id;

        // update displayed value
        pickerListener.fragment.selectedInstallmentText.setText(pickerListener.fragment.selectedInstallment.description);

        // show / hide interest cost
        if (pickerListener.fragment.selectedInstallment.interestCost != null && pickerListener.fragment.selectedInstallment.interestCost.length() > 0) {

            // The interest row shows only for non-empty text; null and an empty string both hide
            // it.
            pickerListener.fragment.interestCostFrame.setVisibility(View.VISIBLE);
            pickerListener.fragment.interestCostValue.setText(pickerListener.fragment.selectedInstallment.interestCost);
        } else {
            pickerListener.fragment.interestCostFrame.setVisibility(View.GONE);
        }

        // update final price
        pickerListener.fragment.finalPriceVal.setText(MainActivity.numberFormat.format(pickerListener.fragment.selectedInstallment.amountTotalPrice) + " " + pickerListener.fragment.checkoutDetails.currency);
        // Returning true accepts the selection.
        return true;
    }
}
