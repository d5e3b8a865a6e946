/*
 * Handles a pick in the delivery address dialog: it stores the chosen address id on the payment
 * fragment and shows the picked label. While sameAddressSelected is on, it copies both the id and
 * the label to the invoice side. On tablets it also fills the detail text using the fragment's
 * findAddress lookup.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.AlretiaApp;
import com.alretia.android.models.Address;

// Delivery address picker dialog item click handler
class AddressSelectListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final AddressPickerClickListener handler;

    AddressSelectListener(AddressPickerClickListener handler) {
        this.handler = handler;
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        // Index i goes straight into checkoutAddresses, so the dialog rows must be built in the
        // same order as that list.
        this.handler.fragment.deliveryAddressId = this.handler.fragment.checkoutAddresses.get(i).id;
        Address address = this.handler.fragment.findAddress(this.handler.fragment.deliveryAddressId);

        this.handler.fragment.selectedDeliveryAddressText.setText(charSequence);
        if (this.handler.fragment.sameAddressSelected) {
            this.handler.fragment.invoiceAddressId = this.handler.fragment.checkoutAddresses.get(i).id;
            this.handler.fragment.selectedInvoiceAddressText.setText(charSequence);
        }

        // When findAddress returns null, the detail views keep their old text, even though the ids
        // and labels above are already updated.
        if (AlretiaApp.isTablet && address != null) {
            this.handler.fragment.deliveryAddressDetail.setText(address.text + "\n" + address.countyName + " / " + address.cityName);

            if (this.handler.fragment.sameAddressSelected) {
                this.handler.fragment.invoiceAddressDetail.setText(address.text + "\n" + address.countyName + " / " + address.cityName);
            }

        }
        return true;
    }
}
