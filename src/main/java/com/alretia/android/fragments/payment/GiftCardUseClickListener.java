/*
 * Checks the overlay's choices and applies the discount. With no card chosen, it outlines the
 * select button in red. With the code option chosen, it outlines the code field in red when the
 * field is empty, or else sends the typed code. Otherwise it sends the chosen card's id. Both
 * requests show progress and reply to the overlay's couponCallback.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.LoadingDialogs;

import java.util.HashMap;

class GiftCardUseClickListener implements View.OnClickListener {
    final GiftCardDialogFragment fragment;

    GiftCardUseClickListener(GiftCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.selectedGiftCard == null) {
            this.fragment.selectCouponButton.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
        } else if (this.fragment.isCouponSelected) {
            // Only an empty string is rejected; a code made of spaces is sent as typed.
            if (this.fragment.codeInput.getText().toString().length() == 0) {
                this.fragment.enterCodeLayout.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
            } else {
                LoadingDialogs.showProgress();

                HashMap<String, String> arguments = new HashMap<>();
                arguments.put("Guid", Customer.current().guid);
                arguments.put("Code", this.fragment.codeInput.getText().toString());

                ApiClient.api.useCouponCode(arguments, this.fragment.couponCallback);
            }
        } else {
            LoadingDialogs.showProgress();

            HashMap<String, String> arguments = new HashMap<>();
            arguments.put("Guid", Customer.current().guid);
            // The id is sent as text, so card id 12 goes out as "12".
            arguments.put("GiftCardId", String.valueOf(this.fragment.selectedGiftCard.id));

            ApiClient.api.useGiftCard(arguments, this.fragment.couponCallback);
        }
    }
}
