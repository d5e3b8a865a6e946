/*
 * Renders the customer's saved addresses once the list request succeeds. showAddresses stores the
 * returned list on the fragment, clears the container and inflates one card per address showing
 * tag, text and a county / city line. It then wires the card tap and the edit and delete buttons
 * to listeners that reach the fragment through this callback. Loading dialogs are closed last.
 */
package com.alretia.android.fragments.loggedin;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.analytics.logging.Logger;
import com.daimajia.swipe.SwipeLayout;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Address;
import com.alretia.android.models.CityCountyData;
import com.alretia.android.models.CityCountyData.City;
import com.alretia.android.models.CityCountyData.County;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetAddressesResponse;
import com.alretia.android.share.LoadingDialogs;

import retrofit.client.Response;

class AddressesLoadSuccessCallback extends ApiCallback {
    final AddressesFragment fragment;

    AddressesLoadSuccessCallback(AddressesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void success(Object model, Response response) {
        showAddresses((GetAddressesResponse) model, response);
    }

    public void showAddresses(GetAddressesResponse addressesModel, Response response) {
        // The fragment keeps this list as its current addresses, and each rebuild replaces it, so
        // the cards and the list stay in step.
        fragment.addresses = addressesModel.data.addressList;
        // Cleared first so a repeated load does not leave the previous cards in place beside the
        // new ones.
        fragment.addressesContainer.removeAllViews();
        for (Address address : fragment.addresses) {
            // Inflated with attachToRoot false so the container's layout params apply, but the
            // card is added only by the addView below.
            View card = MainActivity.layoutInflater.inflate(R.layout.card_address, fragment.addressesContainer, false);
            SwipeLayout swipeContainer = (SwipeLayout) card.findViewById(R.id.swipeContainer);
            FrameLayout btnEdit = (FrameLayout) card.findViewById(R.id.btnEdit);
            FrameLayout btnDelete = (FrameLayout) card.findViewById(R.id.btnDelete);
            TextView txtTag = (TextView) card.findViewById(R.id.txtAddressTag);
            TextView txtText = (TextView) card.findViewById(R.id.txtAddressText);
            TextView txtCity = (TextView) card.findViewById(R.id.txtAddressCity);

            txtTag.setText(address.tag);
            txtText.setText(address.text);
            City adCity = CityCountyData.getCityForCountyWithID(address.countyId);
            County adCounty = CityCountyData.getCountyWithID(address.countyId);
            // Both lookups key on countyId; the city is found through the county, so the address's
            // cityId field is not consulted here.
            txtCity.setText(adCounty.name + " / " + adCity.name);

            card.setOnClickListener(new AddressSwipeClickListener(this, swipeContainer));
            btnEdit.setOnClickListener(new EditAddressClickListener(this, address));
            btnDelete.setOnClickListener(new DeleteAddressClickListener(this, address, swipeContainer));
            fragment.addressesContainer.addView(card);
        }

        Logger.log(Log.ASSERT, "Addresses Found: ", fragment.addresses.size() + "");
        LoadingDialogs.dismissAll();
    }

}
