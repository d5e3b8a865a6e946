/*
 * Opens the first order-cancellation step for the order on the order detail screen, reached
 * through the OrderDetailCallback that built this listener.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.loggedin.CancelOrderStep1Fragment;

class CancelOrderClickListener implements View.OnClickListener {
    final OrderDetailCallback owner;

    CancelOrderClickListener(OrderDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CancelOrderStep1Fragment fragment = new CancelOrderStep1Fragment();
        // The order must be set before the fragment is shown, because the new fragment is given no
        // arguments bundle.
        fragment.order = owner.fragment.order;

        // Phones slide the first step into the main frame; tablets show it in the overlay.
        if (!AlretiaApp.isTablet) {
            // The four animations are enter, exit, pop-enter and pop-exit; the back-stack entry
            // lets Back reverse the slide and return to the order details.
            MainActivity.instance
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                            R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.slidingmenu_mainframe, fragment)
                    .addToBackStack("OrderDetailsFragment")
                    .commit();
        } else {
            MainActivity.instance.replaceWithOverlay(fragment);
        }
    }
}
