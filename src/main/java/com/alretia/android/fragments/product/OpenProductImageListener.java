/*
 * Hands the fragment's current productDetail to a new ProductImageFragment that starts at picture
 * 0. The new fragment is added over the main frame with a fade, under back stack entry
 * "ProductDetail", so back closes it. ProductDetailsCallback attaches this listener only in the
 * single-picture case.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;

class OpenProductImageListener implements View.OnClickListener {
    final ProductDetailsCallback callback;

    OpenProductImageListener(ProductDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        ProductImageFragment imageFragment = new ProductImageFragment();
        imageFragment.productDetail = callback.fragment.productDetail;
        imageFragment.initialPosition = 0;

        MainActivity.instance.getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .add(R.id.slidingmenu_mainframe, imageFragment)
            .addToBackStack("ProductDetail")
            .commit();
    }
}
