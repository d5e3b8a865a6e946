/*
 * Fills the coupons screen once the gift card request returns. A successful reply with at least
 * one card rebuilds the card container from CardViewFactory views and shows the scroll view. Any
 * other reply hides the scroll view and shows the empty message and its button.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.GiftCard;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetGiftCardsResponse;
import com.alretia.android.share.CardViewFactory;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class GiftCardsSuccessCallback extends ApiCallback {
    final DiscountCouponsFragment fragment;

    GiftCardsSuccessCallback(DiscountCouponsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void success(Object model, Response response) {
        showGiftCards((GetGiftCardsResponse) model, response);
    }

    public void showGiftCards(GetGiftCardsResponse getGiftCardsResponse, Response response) {
        // Dismissed before either branch, so the loader also closes on empty or failed replies.
        LoadingDialogs.dismissAll();

        // success is checked first, so giftCards is read only on a successful reply; an empty list
        // also takes the else branch.
        if (getGiftCardsResponse.success && getGiftCardsResponse.data.giftCards.size() > 0) {
            fragment.giftCardsContainer.removeAllViews();
            for (GiftCard card : getGiftCardsResponse.data.giftCards) {
                View cardView = CardViewFactory.createGiftCardView(MainActivity.instance, fragment.giftCardsContainer, card);
                fragment.giftCardsContainer.addView(cardView);
            }

            fragment.mainScrollView.setVisibility(View.VISIBLE);
            fragment.noCouponsText.setVisibility(View.GONE);
            fragment.emptyButton.setVisibility(View.GONE);
        } else {
            fragment.mainScrollView.setVisibility(View.GONE);
            fragment.noCouponsText.setVisibility(View.VISIBLE);
            fragment.emptyButton.setVisibility(View.VISIBLE);
        }
    }
}
