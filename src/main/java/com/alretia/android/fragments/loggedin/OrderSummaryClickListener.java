/*
 * Opens order detail from the last-order block. A tap copies the summary's id, approval date,
 * status and payment status into a new Order and gives it to an OrderDetailFragment. That fragment
 * then replaces the main frame on the back stack, with slide animations.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.OrderDetailFragment;
import com.alretia.android.models.Order;
import com.alretia.android.service.response.GetOrderSummaryResponse;

class OrderSummaryClickListener implements View.OnClickListener {
    final OrderSummaryCallback owner;
    final GetOrderSummaryResponse summary;

    OrderSummaryClickListener(OrderSummaryCallback owner, GetOrderSummaryResponse summary) {
        this.owner = owner;
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        // Only these four fields are copied; every other Order field is left as a newly built
        // Order has it.
        Order o = new Order();
        o.orderId = summary.data.orderId;
        o.approveDateTime = summary.data.approveDateTime;
        o.statusId = summary.data.statusId;
        o.paymentStatusId = summary.data.paymentStatusId;

        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        orderDetailFragment.order = o;
        // Unlike the add-address form, this always targets the main frame and never the overlay
        // frame.
        MainActivity.instance.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.slidingmenu_mainframe, orderDetailFragment)
                .addToBackStack("ProfileMainFragment")
                .commit();
    }
}
