/*
 * Opens a single-choice list of the overlay's gift cards, one row per card text in list order with
 * no row preselected, and passes the pick to GiftCardSelectedListener.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.response.GetCheckoutResponse;

class GiftCardSelectClickListener implements View.OnClickListener {
    final GiftCardDialogFragment fragment;

    GiftCardSelectClickListener(GiftCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Resets the select button to its plain border, clearing the red outline that
        // GiftCardUseClickListener sets when nothing was chosen.
        this.fragment.selectCouponButton.setBackgroundResource(R.drawable.button_rounded_white_stroke);
        CharSequence[] giftCards = new CharSequence[this.fragment.giftCards.size()];

        for (Integer i = 0; i < this.fragment.giftCards.size(); i++) {
            GetCheckoutResponse.CheckoutGiftCard giftCard = this.fragment.giftCards.get(i);
            giftCards[i] = giftCard.text;
        }

        new com.afollestad.materialdialogs.MaterialDialog.Builder(MainActivity.instance)
                .title("\u0130ndirim Kuponu Se\u00e7iniz")
                .items(giftCards)
                .itemsCallbackSingleChoice(-1, new GiftCardSelectedListener(this))
                .show();
    }
}
