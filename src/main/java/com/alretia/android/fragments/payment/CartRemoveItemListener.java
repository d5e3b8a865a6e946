/*
 * Asks for confirmation before a cart item is removed: a tap shows a dialog naming the item's
 * brand and product. Only the dialog's positive button, through CartRemoveConfirmListener, leads
 * to CartFragment.deleteItem.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.CartItem;

class CartRemoveItemListener implements View.OnClickListener {
    final CartFragment fragment;
    final CartItem item;

    CartRemoveItemListener(CartFragment fragment, CartItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(MainActivity.instance)
                .content(this.item.brandName + " " + this.item.productName + " isimli \u00fcr\u00fcn\u00fc sepetinizden \u00e7\u0131kartmak istedi\u011finize emin misiniz?")
                .positiveText("Sepetten \u00c7\u0131kart")
                .negativeText("Vazge\u00e7")
                .callback(new CartRemoveConfirmListener(this))
                .show();
    }
}
