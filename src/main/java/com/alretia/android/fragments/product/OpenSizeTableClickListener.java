/*
 * Opens SizeTableFragment over the product detail screen with a fade in and fade out.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.overlays.SizeTableFragment;

class OpenSizeTableClickListener implements View.OnClickListener {
    final ProductDetailFragment productFragment;

    OpenSizeTableClickListener(ProductDetailFragment productFragment) {
        this.productFragment = productFragment;
    }

    @Override
    public void onClick(View v) {
        // add rather than replace keeps the detail fragment under the overlay, and the back stack
        // entry lets Back pop only the overlay.
        MainActivity.instance.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).add(R.id.slidingmenu_mainframe, new SizeTableFragment()).addToBackStack("ProductDetail").commit();
    }
}
