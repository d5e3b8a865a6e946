/*
 * Loads the previous-orders reply into PreviousOrdersFragment. The fragment's orders list is
 * refilled in place and the count is logged. The empty view and button show only when no orders
 * came back, then the adapter redraws and loading dialogs close.
 */
package com.alretia.android.fragments.product;

import android.util.Log;
import android.view.View;

import com.analytics.logging.Logger;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetOrdersListResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class PreviousOrdersCallback extends ApiCallback {
    final PreviousOrdersFragment fragment;

    PreviousOrdersCallback(PreviousOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        bindOrders((GetOrdersListResponse) o, response);
    }

    public void bindOrders(GetOrdersListResponse data, Response response) {
        // Clear then addAll changes the existing list object instead of assigning a new one, so
        // any holder of that list sees the new orders.
        fragment.orders.clear();
        fragment.orders.addAll(data.data.orderBriefModels);

        Logger.log(Log.ASSERT, "Order Items Returned: ", "" + fragment.orders.size());

        fragment.noOrdersView.setVisibility(fragment.orders.size() > 0 ? View.GONE : View.VISIBLE);
        fragment.emptyButton.setVisibility(fragment.orders.size() > 0 ? View.GONE : View.VISIBLE);

        fragment.ordersAdapter.notifyDataSetChanged();
        LoadingDialogs.dismissAll();
    }
}
