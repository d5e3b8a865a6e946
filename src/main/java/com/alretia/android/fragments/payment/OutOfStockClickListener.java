/*
 * Shows an information dialog for one cart item, with the app icon and a message that embeds
 * item.qty as read at tap time; dismissing it leaves the cart unchanged.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.CartItem;

class OutOfStockClickListener implements View.OnClickListener {
    final CartFragment fragment;
    final CartItem item;

    OutOfStockClickListener(CartFragment fragment, CartItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Calling getResources on the fragment requires it to be attached to an activity, or the
        // call throws.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(MainActivity.instance)
                .title("Yetersiz Stok")
                .content("Bu \u00fcr\u00fcnden sadece " + this.item.qty + " adet mevcuttur.")
                .positiveText("Tamam")
                .icon(this.fragment.getResources().getDrawable(R.drawable.app_icon))
                .show();
    }
}
