/*
 * Shows the two checkout contract texts for one contract id. onCreateView inflates the layout,
 * binds the views, shows a progress dialog and requests the contracts. ContractsCallback stores
 * both texts on this fragment and calls showContent, which displays the sales contract, dismisses
 * the dialog and only then wires the two tab buttons. The close icon and the done button share one
 * listener that pops the back stack.
 */
package com.alretia.android.overlays;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetContractsResponse;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.LoadingDialogs;

public class CheckoutTermsFragment extends Fragment {

    View rootView;

    TextView titleText;
    TextView contentText;
    TextView doneButtonText;
    ImageView closeButton;
    FrameLayout doneButton;

    String
            salesContract,
            preInformation;

    TextView salesContractButton;
    TextView infoFormButton;

    /**
     * Read in onCreateView, so it must be set before the view is created; it is sent with the
     * current customer's guid.
     */
    public Integer contractId;

    ApiCallback<GetContractsResponse> contractsCallback = new ContractsCallback(this);

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.overlay_checkout_terms, container, false);

        bindViews();

        LoadingDialogs.showProgress();

        // The callback fills salesContract and preInformation; until then both are null.
        ApiClient.api.getContracts(Customer.current().guid, contractId, contractsCallback);


        return rootView;
    }

    /**
     * The tab listeners are attached only here, so neither tab button reacts until both texts have
     * arrived.
     */
    final void showContent() {
        contentText.setText(Html.fromHtml(salesContract));
        LoadingDialogs.dismissAll();
        salesContractButton.setOnClickListener(new SalesContractClickListener(this));
        infoFormButton.setOnClickListener(new InfoFormClickListener(this));
    }

    /**
     * Initialized when the instance is constructed, before onCreateView runs bindViews, so both
     * buttons below receive a non-null listener.
     */
    View.OnClickListener closeListener = new TermsCloseListener(this);

    private void bindViews(){
        titleText = (TextView)rootView.findViewById(R.id.txtStaticTitle);
        contentText = (TextView)rootView.findViewById(R.id.txtStaticText);
        doneButtonText = (TextView)rootView.findViewById(R.id.txtDoneButton);
        closeButton = (ImageView)rootView.findViewById(R.id.btnClose);
        doneButton = (FrameLayout)rootView.findViewById(R.id.btnDone);

        salesContractButton = (TextView)rootView.findViewById(R.id.salesContractButton);
        infoFormButton = (TextView)rootView.findViewById(R.id.infoFormButton);

        titleText.setTypeface(AppFonts.titleFont);
        contentText.setTypeface(AppFonts.bodyFont);

        doneButtonText.setTypeface(AppFonts.titleFont);

        closeButton.setOnClickListener(closeListener);
        doneButton.setOnClickListener(closeListener);
    }
}
