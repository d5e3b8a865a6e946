/*
 * Third step of order cancellation: it sends the cancel request for the chosen order lines and
 * shows the reply. CancelStep2NextClickListener sets order, cancelItems, reasonId and description
 * before the view is created; they are not saved, so only the first creation reads them.
 * CancelOrderCallback fills messageView and reveals successLayout, and onSaveInstanceState keeps
 * that text for a rebuilt view. The done button's CancelStep3DoneClickListener leaves the flow.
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
import com.alretia.android.models.Customer;
import com.alretia.android.models.Order;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.CancelOrderResponse;
import com.alretia.android.service.response.GetCancelDetailsResponse;
import com.alretia.android.service.response.GetCancelDetailsResponse.CancelItem;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.LoadingDialogs;

import java.util.ArrayList;
import java.util.HashMap;

public class CancelOrderStep3Fragment extends Fragment {
	
	View rootView;
	Order order;
	ArrayList<GetCancelDetailsResponse.CancelItem> cancelItems;
	String reasonId;
	String description;
	
	
	TextView cancelTitleView, messageView, backButtonView;
	LinearLayout successLayout;
	FrameLayout doneButton;
	
	View.OnClickListener doneClickListener = new CancelStep3DoneClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order_cancel_step3, container, false);
		
		bindViews();
		if (savedInstanceState != null) {
			// Rebuilt by the system, after a rotation for example: the request went out already,
			// so its reply is shown again and nothing is resent.
			messageView.setText(savedInstanceState.getCharSequence("message"));
			successLayout.setVisibility(View.VISIBLE);
			return rootView;
		}
		LoadingDialogs.showProgress();
		HashMap<String,String> arguments = new HashMap<>();
		arguments.put("Guid", Customer.current().guid);
		arguments.put("OrderId", String.valueOf(order.orderId));
		arguments.put("ReasonId", reasonId);
		arguments.put("Description", description);
		
		ArrayList<Integer> orderLineIds = new ArrayList<>();
		for (CancelItem item : cancelItems){
			// Each item id is a string holding a whole number; a non-numeric id throws
			// NumberFormatException before any request goes out.
			orderLineIds.add(Integer.parseInt(item.id));
		}
		
		// The cancel request goes out when the view is first created; a fragment rebuilt by the
		// system does not send it again (see above).
		ApiClient.api.cancelOrder(arguments, orderLineIds, cancelOrderCallback);
		return rootView;
	}
	
	private void bindViews(){
		cancelTitleView= ((TextView) rootView.findViewById(R.id.txtCancelTitle));
		messageView= ((TextView) rootView.findViewById(R.id.messageTV));
		backButtonView= ((TextView) rootView.findViewById(R.id.txtBackButton));
		successLayout= ((LinearLayout) rootView.findViewById(R.id.successLL));
		doneButton = ((FrameLayout) rootView.findViewById(R.id.doneButton));
		
		cancelTitleView.setTypeface(AppFonts.boldFont);
		messageView.setTypeface(AppFonts.regularFont);
		backButtonView.setTypeface(AppFonts.boldFont);
		
		// Hidden until CancelOrderCallback or the restored state shows it; INVISIBLE still keeps
		// its space in the layout.
		successLayout.setVisibility(View.INVISIBLE);
		doneButton.setOnClickListener(doneClickListener);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the reply text is kept, because a rebuilt view never sends the request again and so
		// needs nothing else.
		outState.putCharSequence("message", messageView.getText());
	}
	
	/**
	 * The field initialiser runs before onCreateView, so the callback exists when the request is
	 * sent; it writes into this fragment's views.
	 */
	ApiCallback<CancelOrderResponse> cancelOrderCallback = new CancelOrderCallback(this);
}
