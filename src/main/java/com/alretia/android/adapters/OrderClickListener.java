/*
 * Opens an order's detail screen when an order row is tapped, handing the Order object itself to a
 * new OrderDetailFragment. The fragment replaces whatever fills the target container. Which
 * container is used depends on the app-wide overlay flag, read at the moment of the tap.
 */
package com.alretia.android.adapters;

import android.view.View;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.OrderDetailFragment;
import com.alretia.android.models.Order;

class OrderClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final Order order;

    OrderClickListener(OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        final OrderDetailFragment orderDetailsFragment = new OrderDetailFragment();
        orderDetailsFragment.order = this.order;

        // With overlay mode off the details go into the main sliding-menu frame, otherwise into
        // the overlay content frame. Apart from that, both transactions are identical and use the
        // same back-stack name.
        if (!AlretiaApp.overlayMode) {
            MainActivity.instance.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.slidingmenu_mainframe, orderDetailsFragment)
                    .addToBackStack("PreviousOrderDetailsFragment").commit();
        } else {
            MainActivity.instance.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.overlayContentFL, orderDetailsFragment)
                    .addToBackStack("PreviousOrderDetailsFragment").commit();
        }
    }
}
