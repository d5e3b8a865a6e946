/*
 * Closes the checkout terms fragment on click by popping the top entry of the main activity's
 * fragment back stack.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class TermsCloseListener implements View.OnClickListener {


    final CheckoutTermsFragment owner;

    TermsCloseListener(CheckoutTermsFragment owner) {
        this.owner = owner;
    }


    public void onClick(View view) {
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }
}
