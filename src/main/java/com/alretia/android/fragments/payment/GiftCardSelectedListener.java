/*
 * Stores the card picked in the overlay's list and shows its text. It shows the code field and its
 * title only when row 0 is picked, and hides them for any other row.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

class GiftCardSelectedListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final GiftCardSelectClickListener clickListener;

    GiftCardSelectedListener(GiftCardSelectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        // i indexes giftCards directly, because GiftCardSelectClickListener builds the rows from
        // that list in the same order.
        this.clickListener.fragment.selectedGiftCard = this.clickListener.fragment.giftCards.get(i);
        this.clickListener.fragment.couponsSelectedView.setText(this.clickListener.fragment.selectedGiftCard.text);

        this.clickListener.fragment.isCouponSelected = i == 0; // the first entry is the manual coupon code option
        this.clickListener.fragment.codeTitleView.setVisibility(this.clickListener.fragment.isCouponSelected ? View.VISIBLE : View.GONE);
        this.clickListener.fragment.enterCodeLayout.setVisibility(this.clickListener.fragment.isCouponSelected ? View.VISIBLE : View.GONE);

        return true;
    }
}
