/*
 * Receives the cart from the server and pushes it into CartFragment. It stores the cart and sets
 * the basket count on the current customer. It then switches between the empty-cart layout and the
 * item list with totals, and updates the count badge. Finally it clears the loading flag and
 * dialogs and sends the cart to analytics.
 */
package com.alretia.android.fragments.payment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.analytics.logging.Logger;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetCartResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class CartFetchCallback extends ApiCallback {
    final CartFragment fragment;

    CartFetchCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleCartResponse((GetCartResponse) o, response);
    }

    public void handleCartResponse(GetCartResponse getCartResponse, Response response) {
        Logger.log(Log.ASSERT, "Cart returned with item count: ", "" + getCartResponse.data.items.size());
        this.fragment.cart = getCartResponse.data;
        // itemsInBasket is set before the empty check below, which reads it back, so these two
        // steps must stay in this order.
        Customer.current().itemsInBasket = this.fragment.cart.items.size();

        // The CART_UPDATED broadcast is sent only when isLoading is false at this point, that is,
        // when this response did not follow a load flagged as loading.
        if (!this.fragment.isLoading) {
            android.support.v4.content.LocalBroadcastManager.getInstance(MainActivity.instance).sendBroadcast(new Intent("CART_UPDATED"));
        }

        // With zero items, updateTotals and populateItems are skipped, so the totals and item rows
        // are not rebuilt.
        if (Customer.current().itemsInBasket.equals(0)) {
            this.fragment.croutonLayout.setVisibility(View.GONE);
            this.fragment.paymentFooter.setVisibility(View.GONE);
            this.fragment.emptyCartLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.croutonLayout.setVisibility(View.VISIBLE);
            this.fragment.paymentFooter.setVisibility(View.VISIBLE);
            this.fragment.emptyCartLayout.setVisibility(View.GONE);

            this.fragment.updateTotals();
            this.fragment.populateItems();
        }

        this.fragment.basketCountText.setText(String.valueOf(this.fragment.cart.items.size()));
        this.fragment.basketCountText.setVisibility(this.fragment.cart.items.size() > 0 ? View.VISIBLE : View.GONE);

        // The flag is cleared only after the broadcast check above, so a flagged load does not
        // send the broadcast for itself.
        this.fragment.isLoading = false;
        LoadingDialogs.dismissAll();

        Analytics.trackCart(this.fragment.cart);
    }
}
