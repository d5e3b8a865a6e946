/*
 * Handles the add-to-cart reply for the product detail screen. On success it raises the customer's
 * basket count, broadcasts CART_UPDATED locally, updates the fragment's basket badge and tracks
 * the event. It then shows an overlay on phones or the basket on tablets. On failure it shows an
 * error message. Loading dialogs are dismissed on both paths.
 */
package com.alretia.android.fragments.product;

import android.content.Intent;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.overlays.AddedToCartOverlay;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.AddToCartResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.CroutonHelper;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class AddToCartCallback extends ApiCallback<AddToCartResponse> {
    final ProductDetailFragment fragment;

    AddToCartCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(AddToCartResponse response, Response response2) {
        handleAddToCart(response, response2);
    }

    public void handleAddToCart(AddToCartResponse response, Response response2) {
        if (response.success == true) {
            LoadingDialogs.dismissAll();

            Customer customer = Customer.current();
            // The count goes up by one locally rather than being read from the reply. This matches
            // the qty of 1 that SizeSelectAddToCartListener sends.
            customer.itemsInBasket++;

            Intent cartBroadcast = new Intent("CART_UPDATED");
            android.support.v4.content.LocalBroadcastManager.getInstance(MainActivity.instance).sendBroadcast(cartBroadcast);

            fragment.basketCountView.setText(String.valueOf(Customer.current().itemsInBasket));

            Analytics.trackAddToCart(fragment.productDetail);

            // Phones add AddedToCartOverlay over the main frame under back stack entry
            // "ProductDetail", so back removes it again. Tablets open the basket directly instead.
            if (!AlretiaApp.isTablet) {
                MainActivity.instance.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    .add(R.id.slidingmenu_mainframe, new AddedToCartOverlay())
                    .addToBackStack("ProductDetail")
                    .commit();
            } else {
                MainActivity.instance.showBasket();
            }
        } else {
            LoadingDialogs.dismissAll();
            CroutonHelper.showError("Bir hata oluştu. Lütfen tekrar deneyin.", fragment.croutonLayout);
        }
    }
}
