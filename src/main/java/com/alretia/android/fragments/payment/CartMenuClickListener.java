/*
 * Handles a tap on the cart screen's menu button by calling setMenuEnabled(true) on the shared
 * MainActivity instance.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class CartMenuClickListener implements View.OnClickListener {
    final CartFragment fragment;

    CartMenuClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.setMenuEnabled(true);
    }
}
