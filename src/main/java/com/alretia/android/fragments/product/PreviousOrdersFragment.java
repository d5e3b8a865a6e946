/*
 * Lists the current customer's past orders in a three-column grid. onCreateView inflates the
 * layout, binds the views with a new empty orders list given to OrderListAdapter, and starts the
 * orders request; PreviousOrdersCallback receives the reply. The back button pops one back stack
 * entry. The basket and empty-state buttons clear the stack up to "BeforeLoggedIn" and re-enable
 * the menu.
 */
package com.alretia.android.fragments.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.adapters.OrderListAdapter;
import com.alretia.android.models.Customer;
import com.alretia.android.models.Order;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetOrdersListResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.LoadingDialogs;

import java.util.ArrayList;

/**
 * Previous Orders fragment (Siparişlerim)
 */
public class PreviousOrdersFragment extends Fragment {
    ArrayList<Order> orders;
    OrderListAdapter ordersAdapter;

    TextView titleView;
    RecyclerView ordersTable;
    FrameLayout emptyButton;
    TextView noOrdersView;

    private LayoutManager layoutManager;
    private ApiCallback<GetOrdersListResponse> ordersCallback = new PreviousOrdersCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_orders, container, false);
        ButterKnife.inject(this, v);
        bindViews(v);

        loadOrders();

        Analytics.trackPage("Account/Order");

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the adapter's back reference once the view is destroyed, so the adapter no longer
        // points at this fragment.
        ordersAdapter.fragment = null;
    }

    @OnClick(R.id.backButton)
    public void onBackPressed() {
        // Pops only the top back stack entry, and does so asynchronously.
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }

    private void loadOrders() {
        LoadingDialogs.showProgress();
        // Orders are fetched by the customer's guid alone, behind a progress dialog.
        ApiClient.api.getOrdersList(Customer.current().guid, ordersCallback);
    }

    @OnClick(R.id.basketButton)
    public void onBasketPressed() {
        // Same as the favourites screen's basket action, except that the menu is re-enabled on
        // tablets too.
        MainActivity.instance.getSupportFragmentManager().popBackStackImmediate("BeforeLoggedIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        MainActivity.instance.showBasket();
        MainActivity.instance.setMenuEnabled(true);
    }

    @OnClick(R.id.emptyButtonFL)
    public void onBackToShoppingPressed() {
        // Clears the same back stack range as the basket button but opens home instead.
        MainActivity.instance.getSupportFragmentManager().popBackStackImmediate("BeforeLoggedIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        MainActivity.instance.showHome();
        MainActivity.instance.setMenuEnabled(true);
    }

    public void bindViews(View v) {
        titleView = (TextView) ButterKnife.findById(v, R.id.titleTV);
        ordersTable = (RecyclerView) ButterKnife.findById(v, R.id.ordersTable);
        emptyButton = (FrameLayout) ButterKnife.findById(v, R.id.emptyButtonFL);
        noOrdersView = (TextView) ButterKnife.findById(v, R.id.noOrdersTV);

        noOrdersView.setTypeface(AppFonts.textFont);
        titleView.setTypeface(AppFonts.titleFont);

        noOrdersView.setVisibility(View.GONE);

        ordersTable.setHasFixedSize(true);
        // A span count of 3 lays the orders out three per row. setHasFixedSize tells the
        // RecyclerView that adapter changes do not change its own size.
        layoutManager = new GridLayoutManager(MainActivity.instance, 3);
        ordersTable.setLayoutManager(layoutManager);

        // A fresh list and adapter are made on each onCreateView, so orders from an earlier view
        // are dropped.
        orders = new ArrayList<Order>();
        ordersAdapter = new OrderListAdapter(MainActivity.instance, this.orders);
        ordersAdapter.fragment = this;
        ordersTable.setAdapter(ordersAdapter);
    }
}
