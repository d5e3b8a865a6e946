/*
 * Handles a tap on one installment row. It marks that installment as selected on PaymentFragment,
 * redraws the list from the response it was built with, and refreshes the interest cost and final
 * price rows from the installment's values.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Installment;
import com.alretia.android.service.response.GetInstallmentsResponse;

class InstallmentItemClickListener implements View.OnClickListener {
    final PaymentFragment fragment;
    final Installment installment;
    final GetInstallmentsResponse response;

    InstallmentItemClickListener(PaymentFragment fragment, Installment installment, GetInstallmentsResponse result) {
        this.fragment = fragment;
        this.installment = installment;
        // The full response is kept so that showInstallments can redraw every row, not just this
        // one.
        this.response = result;
    }

    /**
     * Both selection fields are set before showInstallments, so the redrawn list shows the new
     * choice. The final price uses the installment's amountTotalPrice with
     * checkoutDetails.currency, so the checkout details must already be loaded.
     */
    @Override
    public void onClick(View v) {
        // update selected installment
        fragment.selectedInstallment = installment;

        // update selection (also used when user makes payment)
        fragment.selectedInstallmentId = installment.id;

        // refresh list to show updated selection
        fragment.showInstallments(response);

        // update interest cost display
        if (fragment.selectedInstallment.interestCost != null && fragment.selectedInstallment.interestCost.length() > 0) {

            // The interest row shows only for non-empty text; null and an empty string both hide
            // it.
            fragment.interestCostFrame.setVisibility(View.VISIBLE);
            fragment.interestCostValue.setText(fragment.selectedInstallment.interestCost);

        } else {
            fragment.interestCostFrame.setVisibility(View.GONE);
        }

        // update final price
        fragment.finalPriceVal.setText(MainActivity.numberFormat.format(fragment.selectedInstallment.amountTotalPrice) + " " + fragment.checkoutDetails.currency);
    }


}
