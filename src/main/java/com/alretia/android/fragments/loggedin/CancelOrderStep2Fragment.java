/*
 * Shows the cancellable items of an order as a list of rows, lets the user toggle each one and
 * hands the selected ones to step three. Each row gets its own CancelItemClickListener, which
 * flips that item's isSelected flag and calls refreshCancelItems to rebuild every row from
 * cancelItems, so the list in memory holds the whole selection. The next button's
 * CancelStep2NextClickListener reads cancelItems, order, reasonId, description and croutonLayout
 * straight from this fragment's fields. bindViews must run before refreshCancelItems, which writes
 * into orderNumberView and cancelItemsLayout.
 */
package com.alretia.android.fragments.loggedin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.models.Order;
import com.alretia.android.service.response.GetCancelDetailsResponse;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.CardViewFactory;

import java.util.ArrayList;

/**
 * Second step of order cancellation. The creator must set order, cancelItems, reasonId and
 * description before the view is created, because onCreateView reads order and cancelItems
 * straight away. All four are kept in the saved state.
 */
public class CancelOrderStep2Fragment extends Fragment {
	
	/**
	 * Set in onCreateView; bindViews looks up every view inside it.
	 */
	View rootView;
	Order order;
	ArrayList<GetCancelDetailsResponse.CancelItem> cancelItems;
	String reasonId;
	String description;
	
	TextView cancelTitleView, orderNumberView, nameTitleView, quantityTitleView, priceTitleView;
	LinearLayout cancelItemsLayout;
	FrameLayout nextButton;
	/**
	 * CancelStep2NextClickListener shows its warning here when no item is selected.
	 */
	FrameLayout croutonLayout;
	
	/**
	 * Built by the field initialiser, so it exists before bindViews attaches it to nextButton.
	 */
	View.OnClickListener nextClickListener = new CancelStep2NextClickListener(this);
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The system rebuilds the fragment with the no-arg constructor, after a rotation for
		// example, so what step one set comes back from the saved state.
		if (savedInstanceState != null) {
			order = (Order) savedInstanceState.getSerializable("order");
			cancelItems = (ArrayList<GetCancelDetailsResponse.CancelItem>) savedInstanceState.getSerializable("cancelItems");
			reasonId = savedInstanceState.getString("reasonId");
			description = savedInstanceState.getString("description");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("order", order);
		// Each item's isSelected flag is kept along with the list, so rows toggled before a
		// rebuild come back toggled.
		outState.putSerializable("cancelItems", cancelItems);
		outState.putString("reasonId", reasonId);
		outState.putString("description", description);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order_cancel_step2, container, false);
		
		bindViews();
		refreshCancelItems();
		return rootView;
	}
	
	/**
	 * Clears the list before adding rows on every call, so it can run again after each toggle
	 * without duplicating rows; an empty cancelItems leaves the list with no rows.
	 */
	final void refreshCancelItems(){
		orderNumberView.setText("Sipariş No: " + order.orderId);
		
		cancelItemsLayout.removeAllViews();
		for (GetCancelDetailsResponse.CancelItem cancelItem : cancelItems){
			View cancelView = CardViewFactory.createCancelItemView(cancelItemsLayout, cancelItem);
			// The listener holds this fragment and this one item, so a click toggles only that
			// item.
			cancelView.setOnClickListener(new CancelItemClickListener(this, cancelItem));
			cancelItemsLayout.addView(cancelView);
		}
	}
	
	private void bindViews(){
		cancelTitleView= ((TextView) rootView.findViewById(R.id.txtCancelTitle));
		orderNumberView= ((TextView) rootView.findViewById(R.id.txtOrderNumber));
		nameTitleView= ((TextView) rootView.findViewById(R.id.txtNameTitle));
		quantityTitleView= ((TextView) rootView.findViewById(R.id.txtQtyTitle));
		priceTitleView= ((TextView) rootView.findViewById(R.id.txtPriceTitle));
		nextButton = ((FrameLayout) rootView.findViewById(R.id.nextButton));
		croutonLayout = ((FrameLayout) rootView.findViewById(R.id.croutonLayout));
		
		cancelTitleView.setTypeface(AppFonts.boldFont);
		orderNumberView.setTypeface(AppFonts.lightFont);
		nameTitleView.setTypeface(AppFonts.boldFont);
		quantityTitleView.setTypeface(AppFonts.boldFont);
		priceTitleView.setTypeface(AppFonts.boldFont);
		
		cancelItemsLayout = (LinearLayout) rootView.findViewById(R.id.cancelItemsLL);
		
		nextButton.setOnClickListener(nextClickListener);
	}
}
