/*
 * Closes the gift card overlay from its close button, using the clicked view's window token to
 * hide the keyboard.
 */
package com.alretia.android.fragments.payment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alretia.android.activities.MainActivity;

class GiftCardCloseClickListener implements View.OnClickListener {
    final GiftCardDialogFragment fragment;

    GiftCardCloseClickListener(GiftCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the keyboard and pops this overlay off the back stack.
     */
    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // popBackStack removes whatever entry is on top; this is the overlay's Checkout entry only
        // while that entry is the latest one added.
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }
}
