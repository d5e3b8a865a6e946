/*
 * Shows the membership agreement as an overlay. onCreateView inflates the layout, binds and styles
 * the views, shows a progress dialog and asks the API for the static page by key. The response
 * arrives in MembershipTermsCallback, which writes the title and HTML body into the views bound
 * here and dismisses the dialog. The close icon and the done button share one listener, which pops
 * the back stack.
 */
package com.alretia.android.overlays;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.android.R;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetStaticPageResponse;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.LoadingDialogs;

public class MembershipTermsFragment extends Fragment {

    /*
     * Views
     */

    TextView titleText;
    TextView bodyText;
    TextView doneText;

    ImageView closeButton;
    FrameLayout doneButton;


    /*
     * Callbacks
     */

    ApiCallback<GetStaticPageResponse> callback = new MembershipTermsCallback(this);

    View.OnClickListener clickListener = new MembershipTermsBackListener(this);

    /*
     * Lifecycle Methods
     */

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.overlay_membership_terms, container, false);

        // The views must be bound before the request starts, because the callback writes into
        // titleText and bodyText.
        bindViews(v);
        LoadingDialogs.showProgress();

        ApiClient.api.getStaticPage("membershipagreement", callback);

        return v;
    }

    private void bindViews(View v){
        titleText   = (TextView) ButterKnife.findById(v, R.id.txtStaticTitle);
        bodyText    = (TextView) ButterKnife.findById(v, R.id.txtStaticText);
        doneText    = (TextView) ButterKnife.findById(v, R.id.txtDoneButton);

        closeButton = (ImageView) ButterKnife.findById(v, R.id.btnClose);
        doneButton  = (FrameLayout) ButterKnife.findById(v, R.id.btnDone);

        titleText.setTypeface(AppFonts.heading);
        bodyText.setTypeface(AppFonts.regular);
        doneText.setTypeface(AppFonts.heading);

        closeButton.setOnClickListener(clickListener);
        doneButton.setOnClickListener(clickListener);
    }
}
