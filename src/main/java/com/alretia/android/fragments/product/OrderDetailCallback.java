/*
 * Binds the order-details reply into an OrderDetailFragment. It closes the loading dialog,
 * rebuilds one card per ordered item and fills the subtotal, discount, shipping and grand-total
 * rows. It shows the cancel controls only for cancelable orders, and wires the address and cancel
 * buttons to listeners that keep this callback as their owner.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetOrderDetailsResponse;
import com.alretia.android.share.CardViewFactory;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class OrderDetailCallback extends ApiCallback {
    final OrderDetailFragment fragment;

    OrderDetailCallback(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public void success(Object o, Response response) {
		bindOrderDetails((GetOrderDetailsResponse) o, response);
	}

	public void bindOrderDetails(GetOrderDetailsResponse data,
			Response response) {
		// Closes the progress dialog that OrderDetailFragment.onCreateView opened before issuing
		// the request.
		LoadingDialogs.dismissAll();

        // Clearing first keeps a second reply from appending duplicate cards.
        fragment.productsContainer.removeAllViews();

        for (GetOrderDetailsResponse.OrderDetailItem orderItem : data.data.orderItems) {
            View productDetailCard = CardViewFactory.createOrderDetailView(fragment.productsContainer,
                    orderItem);
            fragment.productsContainer.addView(productDetailCard);
        }

        // The subtotal shows only when amount and amountTotal differ by equals; e.g. 120 and 120
        // hides it, 120 and 135 shows it.
        fragment.subTotalContainer.setVisibility(data.data.amount.equals(data.data.amountTotal) ? View.GONE : View.VISIBLE);
        fragment.subtotalValueView.setText(String.format("%.2f", data.data.amount) + " " + data.data.orderCurrency);
        // Discount and shipping rows show only for amounts above zero; each value is printed with
        // two decimals plus the currency, e.g. 7.5 becomes 7.50 followed by a space and
        // orderCurrency.
        fragment.discountsContainer.setVisibility(data.data.discountAmount.floatValue() > 0.0F ? View.VISIBLE : View.GONE);
        fragment.discountsValueView.setText(String.format("%.2f", data.data.discountAmount) + " " + data.data.orderCurrency);
        fragment.cargoContainer.setVisibility(data.data.shippingFee.floatValue() > 0.0F ? View.VISIBLE : View.GONE);
        fragment.cargoValueView.setText(String.format("%.2f", data.data.shippingFee) + " " + data.data.orderCurrency);
        fragment.grandTotalValueView.setText(String.format("%.2f", data.data.amountTotal) + " " + data.data.orderCurrency);

        fragment.cancelOrderButton.setVisibility(data.data.orderCancelable ? View.VISIBLE : View.GONE);
        fragment.cancelSeparatorView.setVisibility(data.data.orderCancelable ? View.VISIBLE : View.GONE);

        // Each address becomes three lines: tag, street text, then county and city joined by " /
        // ".
        String deliveryAddress = data.data.shippingAddressTag + "\n" +
                data.data.shippingAddressText + "\n" +
                data.data.shippingAddressCounty + " / " + data.data.shippingAddressCity;

        String invoiceAddress = data.data.billingAddressTag + "\n" +
                data.data.billingAddressText + "\n" +
                data.data.billingAddressCounty + " / " + data.data.billingAddressCity;

        fragment.deliveryAddressButton.setOnClickListener(new ShowDeliveryAddressClickListener(this, deliveryAddress));

        fragment.invoiceAddressButton.setOnClickListener(new ShowInvoiceAddressClickListener(this, invoiceAddress));

        fragment.cancelOrderButton.setOnClickListener(new CancelOrderClickListener(this));
	}
}
