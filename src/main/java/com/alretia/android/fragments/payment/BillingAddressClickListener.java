/*
 * Reacts to a tap on the billing address field. When the payment fragment has checkout addresses,
 * it lists their tags in a single-choice dialog with the current invoice address preselected and
 * passes the pick to BillingAddressSelectListener. With an empty list it calls openAddressForm
 * instead.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.response.GetCheckoutResponse;

// Opens the billing address picker, or the address form when there are no addresses
class BillingAddressClickListener implements View.OnClickListener {
    final PaymentFragment fragment;

    BillingAddressClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.checkoutAddresses.size() > 0) {
            // Stays -1, so no row is preselected, when invoiceAddressId matches no address; if ids
            // are duplicated, the last match wins.
            Integer selectedIndex = -1;
            CharSequence[] addresses = new CharSequence[this.fragment.checkoutAddresses.size()];

            for (Integer i = 0; i < this.fragment.checkoutAddresses.size(); i++) {
                GetCheckoutResponse.CheckoutAddress address = this.fragment.checkoutAddresses.get(i);
                addresses[i] = address.tag;

                if (address.id.equals(this.fragment.invoiceAddressId)) {
                    selectedIndex = i;
                }
            }

            new com.afollestad.materialdialogs.MaterialDialog.Builder(MainActivity.instance)
                    .title("Fatura Adresi Se\u00e7iniz")
                    .items(addresses)
                    .itemsCallbackSingleChoice(selectedIndex, new BillingAddressSelectListener(this))
                    .show();
        } else {
            this.fragment.openAddressForm();
        }
    }
}
