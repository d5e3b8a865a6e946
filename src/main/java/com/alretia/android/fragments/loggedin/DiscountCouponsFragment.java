/*
 * Lists the customer's gift cards and offers a way back to shopping. onCreateView inflates the
 * layout, binds the click handlers and looks up the views. It starts with both the list and the
 * no-coupons message hidden, then requests the gift cards for the current customer's guid with
 * giftCardsCallback. The back button pops one entry, and the empty-state button either closes the
 * overlay or unwinds the login flow.
 */
package com.alretia.android.fragments.loggedin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetGiftCardsResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.LoadingDialogs;

import java.util.HashMap;

public class DiscountCouponsFragment extends Fragment {
	
	/****
	 * UI DECLARATIONS
	 ****/
	TextView titleText;
	TextView noCouponsText;
	LinearLayout giftCardsContainer;
	ScrollView mainScrollView;
	FrameLayout emptyButton;
	
	// Binded data
	ApiCallback<GetGiftCardsResponse> giftCardsCallback = new GiftCardsSuccessCallback(this);
	
	
	/****
	 * LIFE CYCLE
	 ****/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_profile_coupons, container, false);
		
		// The generated injector only sets click listeners, so running it before initViews causes
		// no ordering problem.
		ButterKnife.inject(this, rootView);
		initViews(rootView);
		
		LoadingDialogs.showProgress();
		// The request carries a single "guid" parameter taken from Customer.current(), which must
		// not be null.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("guid", Customer.current().guid);
		ApiClient.api.getGiftcards(params, giftCardsCallback);
		
		// Track screen view
		Analytics.trackScreen("Account/Coupon");		
		
		return rootView;
	}
	
	
    /****
     * ACTIONS
     ****/
	@OnClick(R.id.backButton) public void onBackPressed() {
		MainActivity.instance.getSupportFragmentManager().popBackStack();
	}
	
    /**
     * In overlay mode the overlay is simply closed. Otherwise the stack is popped inclusively back
     * to the "BeforeLoggedIn" entry before home is shown and the menu is enabled
     * again.
     */
    @OnClick(R.id.emptyButtonFL) public void onBackToShoppingPressed() {
    	if(AlretiaApp.overlayMode){
        	MainActivity.instance.removeOverlay();
    	}else{
        	// popBackStackImmediate runs synchronously, so showHome acts on the already popped
        	// stack. If no "BeforeLoggedIn" entry exists, nothing is popped.
        	MainActivity.instance.getSupportFragmentManager().popBackStackImmediate("BeforeLoggedIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        	MainActivity.instance.showHome();
        	MainActivity.instance.setMenuEnabled(true);    		
    	}
    }
		
	/****
	 * UI METHODS
	 ****/
	public void initViews(View rootView) {
		// ButterKnife.findById does the same lookup as rootView.findViewById.
		titleText = (TextView) ButterKnife.findById(rootView, R.id.titleTV);
		noCouponsText = (TextView) ButterKnife.findById(rootView, R.id.noCouponsTV);
		giftCardsContainer = (LinearLayout) ButterKnife.findById(rootView, R.id.giftCardsContainer);
		mainScrollView = (ScrollView) ButterKnife.findById(rootView, R.id.mainSV);
		emptyButton = (FrameLayout) ButterKnife.findById(rootView, R.id.emptyButtonFL);

				
		// Apply fonts
		titleText.setTypeface(AppFonts.labelFont);
		noCouponsText.setTypeface(AppFonts.labelFont);
		
		// Hide containers
		mainScrollView.setVisibility(View.GONE);
		noCouponsText.setVisibility(View.GONE);
	}	
}
