/*
 * Click handler from the order details screen that shows the delivery address, which
 * OrderDetailCallback builds as three lines, in a MaterialDialog with a single positive button.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class ShowDeliveryAddressClickListener implements View.OnClickListener {
    final OrderDetailCallback owner;
    final String address;

    ShowDeliveryAddressClickListener(OrderDetailCallback owner, String address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(MainActivity.instance)
                .title("Teslimat Adresi")
                .content(address)
                .positiveText("Tamam")
                .show();
    }
}
