/*
 * Opens a single-choice dialog that lists the description of each installment in the response it
 * holds. It preselects the installment whose id equals PaymentFragment.selectedInstallmentId.
 * InstallmentSelectListener then applies the choice using this same response.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Installment;
import com.alretia.android.service.response.GetInstallmentsResponse;
import com.alretia.android.share.AppFonts;

// Taksit listeleme
class InstallmentPickerClickListener implements View.OnClickListener {
    final PaymentFragment fragment;
    /**
     * Kept so that the dialog labels and the index handed back on selection refer to the same
     * list.
     */
    final GetInstallmentsResponse response;

    InstallmentPickerClickListener(PaymentFragment fragment, GetInstallmentsResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onClick(View v) {

        // add items (each item on dialog is String)
        Integer selectedIndex = -1;
        // Dialog index i matches installments.get(i). An empty list gives an empty dialog.
        CharSequence items[] = new CharSequence[this.response.data.installments.size()];

        for (Integer i = 0; i < this.response.data.installments.size(); i++) {
            Installment item = this.response.data.installments.get(i);
            items[i] = item.description;

            // check if this installment is current selected installment
            if (item.id.equals(fragment.selectedInstallmentId)) {
                // Reached only when the ids are equal by value. With no match, selectedIndex stays
                // -1 and no item is preselected.
                selectedIndex = i;
            }
        }

        // show taksit options
        new MaterialDialog.Builder(MainActivity.instance)
                .title("Taksit Seçenekleri")
                .items(items)
                .typeface(AppFonts.bold, AppFonts.regular)
                .itemsCallbackSingleChoice(selectedIndex, new InstallmentSelectListener(InstallmentPickerClickListener.this))
                .show();

    }


}
