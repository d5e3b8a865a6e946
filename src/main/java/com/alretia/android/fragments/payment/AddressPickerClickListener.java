package com.alretia.android.fragments.payment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.response.GetCheckoutResponse;

// Adres secme listesinin goruntulenmesi
class AddressPickerClickListener implements View.OnClickListener {
    final PaymentFragment fragment;

    AddressPickerClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // if customer has no addresses, go directly to address form
        if (fragment.checkoutAddresses.size() > 0) {

            // add items (each item on dialog is String)
            Integer selectedIndex = -1;
            CharSequence items[] = new CharSequence[fragment.checkoutAddresses.size()];
            for (Integer i = 0; i < fragment.checkoutAddresses.size(); i++) {
                GetCheckoutResponse.CheckoutAddress item = fragment.checkoutAddresses.get(i);
                // The dialog shows each address's tag. Its index matches checkoutAddresses.
                items[i] = item.tag;

                // check if this address is the current selected address
                if (item.id.equals(fragment.deliveryAddressId)) {
                    selectedIndex = i;
                }
            }

            // show address options
            new MaterialDialog.Builder(MainActivity.instance)
                    .title("Teslimat Adresi Seçiniz")
                    .items(items)
                    .itemsCallbackSingleChoice(selectedIndex, new AddressSelectListener(AddressPickerClickListener.this))
                    .show();
        } else {
            fragment.openAddressForm();
        }
    }

}
