/*
 * Shows one order's details. onCreateView inflates the layout, caches its views and sets fonts,
 * and fills the id, approval time and status from the order field. It then shows a progress dialog
 * and requests the full details with the current customer's guid. The reply goes to an
 * OrderDetailCallback built with this fragment, which dismisses the dialog and fills the remaining
 * views by reading this fragment's package-visible fields. The order field must therefore be set
 * before the view is created.
 */
package com.alretia.android.fragments.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.models.Customer;
import com.alretia.android.models.Order;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetOrderDetailsResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.LoadingDialogs;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderDetailFragment extends Fragment {
	private View rootView;
	/**
	 * Set by the caller before the fragment is shown; onCreateView reads it at once and has no
	 * fallback when it is null.
	 */
	public Order order;
	/**
	 * View references filled by findViews and written from OrderDetailCallback; they are valid
	 * only after onCreateView has run.
	 */
	TextView titleView, orderIdView, dateView, statusView,deliveryAddressView, invoiceAddressView,
		cancelOrderView;
	ImageView statusIconView;
	FrameLayout deliveryAddressButton, invoiceAddressButton, cancelOrderButton, cancelSeparatorView;
	LinearLayout productsContainer;
	FrameLayout subTotalContainer, discountsContainer, cargoContainer, grandTotalContainer;
	TextView subtotalTitleView, subtotalValueView, discountsTitleView, discountsValueView,
			cargoTitleView, cargoValueView, grandTotalTitleView, grandTotalValueView;


    @Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(
					R.layout.fragment_order_detail, container, false);
		// findViews must run before bindOrder, which writes into the views it looks up.
		findViews();
		bindOrder();

		// The dialog stays open until OrderDetailCallback.bindOrderDetails dismisses it when the
		// reply arrives.
		LoadingDialogs.showProgress();
		ApiClient.api.getOrderDetails(order.orderId, Customer.current().guid,
				callback);

		Analytics.trackPage("Account/OrderDetail");
		return rootView;
	}

	/**
	 * Built when the fragment is constructed, so it already exists when onCreateView passes it to
	 * the request.
	 */
	ApiCallback<GetOrderDetailsResponse> callback = new OrderDetailCallback(this);

	private void bindOrder() {
		orderIdView.setText(String.valueOf(order.orderId));
		// Day/month/year then 24-hour time, with Locale.ROOT so the digits are not localized by
		// the device locale.
		SimpleDateFormat format = new SimpleDateFormat ("dd/MM/yyyy - HH:mm", Locale.ROOT);
		String formatted = format.format(order.approveDateTime);
		dateView.setText(formatted);

        // The payment status is checked first: when it equals 100203, the cancelled label and icon
        // win regardless of statusId.
        if (order.paymentStatusId.equals(100203)) {
            statusView.setText("İptal edildi");
            statusIconView.setImageResource(R.drawable.order_status_cancelled);
        } else {
            // Five status ids share the preparing label and clock icon; each other listed id has
            // its own label and icon.
            switch (order.statusId) {
                case 100101:
                case 100102:
                case 100103:
                case 100112:
                case 100113:
                    statusView.setText("Hazırlanıyor");
                    statusIconView.setImageResource(R.drawable.order_status_clock);
                    break;
                case 100104:
                    statusView.setText("Kargoya verildi");
                    statusIconView.setImageResource(R.drawable.order_status_cargo);
                    break;
                case 100111:
                    statusView.setText("İptal edildi");
                    statusIconView.setImageResource(R.drawable.order_status_cancelled);
                    break;
                case 100114:
                    statusView.setText("Teslim edildi");
                    statusIconView.setImageResource(R.drawable.order_status_delivered);
                    break;
                default:
                    // For an unlisted statusId the icon is hidden, and the status text keeps
                    // whatever the layout gave it.
                    statusIconView.setVisibility(View.GONE);
                    break;
            }
        }
	}

	/**
	 * Looks up the views this fragment and OrderDetailCallback use, then applies the bold or
	 * regular typeface from AppFonts; the title, order id and grand total are bold.
	 */
	private void findViews() {
		titleView = (TextView) rootView.findViewById(R.id.txtOrderDetailTitle);
		orderIdView = (TextView) rootView.findViewById(R.id.txtOrderID);
		dateView = (TextView) rootView.findViewById(R.id.txtOrderDate);
		statusView = (TextView) rootView.findViewById(R.id.txtOrderStatus);
		deliveryAddressView = (TextView) rootView.findViewById(R.id.txtDeliveryAddress);
		invoiceAddressView = (TextView) rootView.findViewById(R.id.txtInvoiceAddress);
		cancelOrderView = (TextView) rootView.findViewById(R.id.txtCancelOrder);
		statusIconView = (ImageView) rootView.findViewById(R.id.ivOrderStatus);
		deliveryAddressButton = (FrameLayout) rootView.findViewById(R.id.btnDeliveryAddress);
		invoiceAddressButton = (FrameLayout) rootView.findViewById(R.id.btnInvoiceAddress);
		cancelOrderButton = (FrameLayout) rootView.findViewById(R.id.btnCancelOrder);

		productsContainer = (LinearLayout) rootView.findViewById(R.id.productsLL);
		cancelSeparatorView = (FrameLayout) rootView.findViewById(R.id.cancelSeperator);

		subTotalContainer = (FrameLayout) rootView.findViewById(R.id.subTotalFL);
		discountsContainer = (FrameLayout) rootView.findViewById(R.id.discountsFL);
		cargoContainer = (FrameLayout) rootView.findViewById (R.id.cargoFL);
		grandTotalContainer = (FrameLayout) rootView.findViewById (R.id.grandTotalFL);

		subtotalTitleView = (TextView) rootView.findViewById (R.id.txtSubtotalTitle);
		subtotalValueView = (TextView) rootView.findViewById (R.id.txtSubtotalValue);
		discountsTitleView = (TextView) rootView.findViewById (R.id.txtDiscountsTitle);
		discountsValueView = (TextView) rootView.findViewById (R.id.txtDiscountsValue);
		cargoTitleView = (TextView) rootView.findViewById (R.id.txtCargoTitle);
		cargoValueView = (TextView) rootView.findViewById (R.id.txtCargoValue);
		grandTotalTitleView = (TextView) rootView.findViewById (R.id.txtGrandTotalTitle);
		grandTotalValueView = (TextView) rootView.findViewById (R.id.txtGrandTotalValue);

		titleView.setTypeface(AppFonts.bold);
		orderIdView.setTypeface(AppFonts.bold);
		dateView.setTypeface(AppFonts.regular);
		statusView.setTypeface(AppFonts.regular);
		deliveryAddressView.setTypeface(AppFonts.regular);
		invoiceAddressView.setTypeface(AppFonts.regular);
		cancelOrderView.setTypeface(AppFonts.regular);

		subtotalTitleView.setTypeface(AppFonts.regular);
		subtotalValueView.setTypeface(AppFonts.regular);
		discountsTitleView.setTypeface(AppFonts.regular);
		discountsValueView.setTypeface(AppFonts.regular);
		cargoTitleView.setTypeface(AppFonts.regular);
		cargoValueView.setTypeface(AppFonts.regular);
		grandTotalTitleView.setTypeface(AppFonts.bold);
		grandTotalValueView.setTypeface(AppFonts.bold);
	}
}
