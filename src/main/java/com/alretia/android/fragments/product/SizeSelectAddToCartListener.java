/*
 * Sends one unit of the chosen size to the cart when tapped, but only after the fragment confirms
 * that a size is selected. The request shows a progress dialog, and its reply goes to the
 * fragment's addToCartCallback.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.models.Customer;
import com.alretia.android.overlays.SizeSelectAction;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.LoadingDialogs;

import java.util.HashMap;

class SizeSelectAddToCartListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    SizeSelectAddToCartListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // checkSizeSelected returns false when no size is available or selected. In that case
        // nothing is sent, and the method handles the size UI.
        boolean sizeAvailable = fragment.checkSizeSelected(SizeSelectAction.SIZE_SELECT_ADD_CART);
        if (sizeAvailable) {
            LoadingDialogs.showProgress();
            HashMap<String, String> addToCartParams = new HashMap<String, String>();
            addToCartParams.put("guid", Customer.current().guid);
            // The item is identified by the product's variantId as id and the fragment's
            // selectedMatrixId as matrixId. qty is fixed at 1, which AddToCartCallback mirrors by
            // adding one to the basket count.
            addToCartParams.put("id", String.valueOf(fragment.productParameters.variantId));
            addToCartParams.put("matrixId", String.valueOf(fragment.selectedMatrixId));
            addToCartParams.put("qty", String.valueOf(1));
            ApiClient.api.addToCart(addToCartParams, fragment.addToCartCallback);
        }
    }
}
