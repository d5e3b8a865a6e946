/*
 * Saves the address form. After validateAll passes, it shows a progress dialog and gathers the
 * customer guid, the form's text fields, the chosen city and county ids and the phone digits. It
 * then calls update or create on the API with the fragment's addressesCallback.
 */
package com.alretia.android.fragments.loggedin;

import android.util.Log;
import android.view.View;

import com.analytics.logging.Logger;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.LoadingDialogs;

import java.util.HashMap;

class SaveAddressClickListener implements View.OnClickListener {
    final AddressEditFragment fragment;

    SaveAddressClickListener(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateAll()) {

            LoadingDialogs.showProgress();

            HashMap<String, String> params = new HashMap<String, String>();

            params.put("customerGuid", Customer.current().guid);
            params.put("tag", fragment.addressTitleInput.getText().toString());
            params.put("text", fragment.addressInput.getText().toString());
            params.put("name", fragment.nameInput.getText().toString());
            params.put("surname", fragment.surnameInput.getText().toString());
            // String.valueOf sends the ids as the pickers left them; for instance, a county
            // cleared by a city change goes out as -1.
            params.put("cityId", String.valueOf(fragment.address.cityId));
            params.put("countyId", String.valueOf(fragment.address.countyId));
            params.put("postalCode", fragment.postalCodeInput.getText().toString());
            params.put("phone", fragment.getPhoneDigits(fragment.phoneInput));

            Logger.log(Log.ASSERT, "phone", fragment.getPhoneDigits(fragment.phoneInput));

            // Only edit mode adds the id, which names the stored address to update; a new address
            // is posted without one.
            if (fragment.editMode) {
                params.put("id", String.valueOf(fragment.address.id));
                ApiClient.api.updateAddress(params, fragment.addressesCallback);
            } else {
                ApiClient.api.postNewAddress(params, fragment.addressesCallback);
            }
        }

    }
}
