/*
 * Applies a pick from the billing address dialog: index i is mapped back to checkoutAddresses to
 * set invoiceAddressId and the shown label. On tablets the detail view also gets the address text.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.AlretiaApp;
import com.alretia.android.models.Address;

// Billing address picker dialog item click handler
class BillingAddressSelectListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final BillingAddressClickListener owner;

    BillingAddressSelectListener(BillingAddressClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        this.owner.fragment.invoiceAddressId = this.owner.fragment.checkoutAddresses.get(i).id;
        this.owner.fragment.selectedInvoiceAddressText.setText(charSequence);

        if (AlretiaApp.isTablet) {
            Address address = this.owner.fragment.findAddress(this.owner.fragment.invoiceAddressId);
            if (address != null) {
                // Unlike the delivery side, only address.text is shown here, without the county
                // and city.
                this.owner.fragment.invoiceAddressDetail.setText(address.text);
            }
        }
        return true;
    }
}
