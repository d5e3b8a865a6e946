/*
 * Asks the user to confirm deleting a saved address. Close and cancel pop the back stack. Delete
 * shows a progress dialog and sends the delete request, passing a callback that holds this
 * overlay. address must be set before delete is pressed, because its id is read at that point.
 */
package com.alretia.android.overlays;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.loggedin.AddressesFragment;
import com.alretia.android.models.Address;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.LoadingDialogs;

public class DeleteAddressOverlay extends Fragment {
    public AddressesFragment addressesFragment;
    public Address address;
    TextView messageText;
    TextView cancelText;
    TextView deleteText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.overlay_delete_address, container, false);
        // inject connects the @OnClick methods below to their view ids. The text views are looked
        // up separately in bindViews.
        ButterKnife.inject(this, rootView);
        bindViews(rootView);

        return rootView;
    }

    /**
     * Both ids share one handler, so the close icon and the cancel button behave the same.
     */
    @OnClick({R.id.btnClose, R.id.cancelButton})
    public void onClosePressed() {
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.deleteAddressButton)
    public void onDeleteAddressPressed() {
        LoadingDialogs.showAddressDelete(MainActivity.instance);
        // The guid is read from Customer.current(), so a current customer must exist when delete
        // is pressed. How the response is handled is left to the callback, which receives this
        // overlay.
        ApiClient.api.deleteAddress(address.id, Customer.current().guid, new DeleteAddressDetailsCallback(this));
    }

    private void bindViews(View rootView) {
        messageText = (TextView) ButterKnife.findById(rootView, R.id.txtDeleteAddressMessage);
        cancelText = (TextView) ButterKnife.findById(rootView, R.id.txtCancelButton);
        deleteText = (TextView) ButterKnife.findById(rootView, R.id.txtDeleteAddressButton);

        messageText.setTypeface(AppFonts.regular);
        cancelText.setTypeface(AppFonts.regular);
        deleteText.setTypeface(AppFonts.bold);
    }
}
