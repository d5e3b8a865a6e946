/*
 * Feeds a RecyclerView with previous orders. Each card is inflated from the order-list layout and
 * filled by the static bindOrder, which needs only a holder and an order. A card gets a click
 * listener only when a PreviousOrdersFragment has been set. The status icon comes from the payment
 * status first, then from the order status code.
 */
package com.alretia.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.PreviousOrdersFragment;
import com.alretia.android.models.Order;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OrderListAdapter extends RecyclerView.Adapter {
    public PreviousOrdersFragment fragment;
    /**
     * Kept by reference from the constructor. The constructor's context argument is not stored.
     */
    private ArrayList<Order> orders;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createCard(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((OrderListAdapter$OrderListCard) holder, position);
    }

    public OrderListAdapter(Context context, ArrayList<Order> orders) {
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public OrderListAdapter$OrderListCard createCard(ViewGroup parent, int viewType) {
        // Inflation uses the shared MainActivity.layoutInflater, so it must already be set when
        // cards are created.
        View orderItemView = MainActivity.layoutInflater.inflate(R.layout.card_orderlist, parent, false);
        return new OrderListAdapter$OrderListCard(orderItemView);
    }

    public void bindCard(OrderListAdapter$OrderListCard holder, int position) {
        Order order = orders.get(position);
        bindOrder(holder, order);

        if (fragment != null)
            holder.itemView.setOnClickListener(new OrderClickListener(this, order));
    }

    public static void bindOrder(OrderListAdapter$OrderListCard holder, Order order) {
        // Locale.ROOT keeps the day/month/four-digit-year text the same whatever the device
        // language.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        holder.orderDateTV.setText(format.format(order.approveDateTime));

        // The price uses MainActivity's shared number format, followed by the order's own currency
        // text.
        holder.priceTV.setText(MainActivity.numberFormat.format(order.amountTotal) + " " + order.currency);

        // The picture path is changed by plain text replacement, so every occurrence of
        // alphaimages becomes images. For example, a path containing /alphaimages/ loads from
        // /images/.
        Picasso.with(MainActivity.appContext).load(order.productPictureName.replace("alphaimages", "images")).into(holder.productImage);

        // The icon is made visible on every bind because a recycled card may still be hidden from
        // an earlier order that fell into the default case.
        holder.statusIV.setVisibility(View.VISIBLE);

        // A payment status of 100203 takes priority over the order status and always shows the
        // cancelled icon.
        if (order.paymentStatusId.equals(100203))
            holder.statusIV.setImageResource(R.drawable.order_status_cancelled);
        else {
            // Five codes share the clock icon, and 100111 also shows the cancelled icon. Any code
            // not listed hides the icon entirely; for example, 100105 leaves no status image.
            int status = order.statusId;
            switch (status) {
                case 100101:
                case 100102:
                case 100103:
                case 100112:
                case 100113:
                    holder.statusIV.setImageResource(R.drawable.order_status_clock);
                    break;
                case 100104:
                    holder.statusIV.setImageResource(R.drawable.order_status_cargo);
                    break;
                case 100111:
                    holder.statusIV.setImageResource(R.drawable.order_status_cancelled);
                    break;
                case 100114:
                    holder.statusIV.setImageResource(R.drawable.order_status_delivered);
                    break;
                default:
                    holder.statusIV.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
