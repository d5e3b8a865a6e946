/*
 * Leaves the added-to-cart overlay and opens the basket. The back stack is popped first, and then
 * showBasket is called on the main activity.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class GoToCartClickListener implements View.OnClickListener {

    final AddedToCartOverlay owner;

    GoToCartClickListener(AddedToCartOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.getSupportFragmentManager().popBackStack();

        MainActivity.instance.showBasket();

    }
}
