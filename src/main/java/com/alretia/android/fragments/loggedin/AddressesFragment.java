/*
 * Shows the signed-in customer's saved addresses and opens the screens that edit or delete one.
 * onCreateView inflates the layout and lets initViews look up the views, set fonts and attach the
 * add-address listener. ButterKnife then binds the back button, and the addresses request for the
 * current customer is sent with addressesCallback. showAddressForm and showDeleteOverlay are
 * package-visible entry points that push an AddressEditFragment in edit mode or a
 * DeleteAddressOverlay. Both screens receive the chosen Address through a public field.
 */
package com.alretia.android.fragments.loggedin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Address;
import com.alretia.android.models.Customer;
import com.alretia.android.overlays.DeleteAddressOverlay;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetAddressesResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.LoadingDialogs;

import java.util.ArrayList;

/**
 * Implements the profile addresses section.
 */

public class AddressesFragment extends Fragment {
	
	/**
	 * Assigned in onCreateView before initViews runs, and initViews reads it.
	 */
	private View rootView;
	private FrameLayout addAddressButton;
	private TextView addAddressText;

	/****
	 * UI ELEMENTS
	 ****/
	TextView titleText;
	LinearLayout addressesContainer;
	
	// Binding data
	public ApiCallback<GetAddressesResponse> addressesCallback = new AddressesLoadSuccessCallback(this);
	/**
	 * Built by a field initializer at construction, so it already exists when initViews attaches
	 * it to the add button.
	 */
	View.OnClickListener addAddressClickListener = new AddAddressClickListener(this);
	ArrayList<Address> addresses;
		
	
	/****
	 * LIFE CYCLE
	 ****/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_profile_addresses, container, false);
		
		// Must follow the inflate, because initViews reads rootView.
		initViews();
		
		ButterKnife.inject(this, rootView);

		// The progress dialog is shown before the request is sent. Customer.current() must return
		// a customer here, or reading guid throws a NullPointerException.
		LoadingDialogs.showProgress();
		ApiClient.api.getAddresses(Customer.current().guid, addressesCallback);
		
		// Track screen view
		Analytics.trackScreen("Account/Address");		
		
		return rootView;
	}
	
	@OnClick(R.id.backButton) public void onBackPressed() {
		// Pops the top entry of the activity's back stack through the static
		// MainActivity.instance, not through this fragment's own manager.
		MainActivity.instance.getSupportFragmentManager().popBackStack();
	}
	
	/****
	 * UI METHODS
	 ****/	
	public void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.titleTV);
		addressesContainer = (LinearLayout) rootView.findViewById(R.id.addressesContainer);
		addAddressText = (TextView) rootView.findViewById(R.id.txtAddAddress);
		addAddressButton = (FrameLayout) rootView.findViewById(R.id.btnAddAddress);
		
		// Apply fonts
		titleText.setTypeface(AppFonts.labelFont);
		addAddressText.setTypeface(AppFonts.labelFont);

		addAddressButton.setOnClickListener(addAddressClickListener);
	}
	
	
	final void showAddressForm(Address address) {		
		FragmentManager fm = MainActivity.instance.getSupportFragmentManager();
		
		// Show the address edit fragment
		AddressEditFragment frag = new AddressEditFragment();
		frag.editMode = true;
		frag.address = address;
	    FragmentTransaction ft = fm.beginTransaction();
	    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
	    // The target container depends on AlretiaApp.overlayMode. It is the overlay content frame
	    // in overlay mode and the sliding menu main frame otherwise.
	    ft.replace(AlretiaApp.overlayMode ? R.id.overlayContentFL : R.id.slidingmenu_mainframe, frag);
	    // The named back stack entry lets the back button or popBackStack return to this list.
	    ft.addToBackStack("AddressesFragment");
	    ft.commit();
	}
	
	final void showDeleteOverlay(Address address, SwipeLayout layout) {
		FragmentManager fm = MainActivity.instance.getSupportFragmentManager();
		
		// Show the delete confirmation overlay
		DeleteAddressOverlay frag = new DeleteAddressOverlay();
		frag.address = address;
		frag.addressesFragment = this;
		// Closes the swiped row with animation so it is back in place when the overlay is
		// dismissed.
		layout.close(true);
		
	    FragmentTransaction ft = fm.beginTransaction();
	    ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
	    // add rather than replace keeps this fragment underneath the overlay. The container is
	    // always the main frame, whatever the overlayMode.
	    ft.add(R.id.slidingmenu_mainframe, frag);
	    ft.addToBackStack("ProductDetail");
	    ft.commit();
	}
}
