/*
 * Shows an address information panel as a fragment. onCreateView inflates the overlay_address
 * layout, and bindViews then finds its five text views and close button. bindViews gives the title
 * the bold font and the rest the regular font. It also attaches a listener to the close button
 * that pops the activity's fragment back stack.
 */
package com.alretia.android.overlays;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.share.AppFonts;

public class AddressOverlay extends Fragment {

    View rootView;

    TextView titleView;
    TextView contactTitleView;
    TextView contactView;
    TextView returnTitleView;
    TextView returnView;
    ImageView closeButton;
    /**
     * Created when the fragment is constructed, so it already exists when bindViews attaches it to
     * the close button.
     */
    View.OnClickListener closeClickListener = new AddressOverlayCloseListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.overlay_address, container, false);

        // Must come after the inflate call, because bindViews reads every view from rootView and
        // would find nothing before it.
        bindViews();

        return rootView;
    }

    private void bindViews() {
        titleView = (TextView) rootView.findViewById(R.id.txtAddressTitle);
        contactTitleView = (TextView) rootView.findViewById(R.id.txtAddressContactTitle);
        contactView = (TextView) rootView.findViewById(R.id.txtAddressContact);
        returnTitleView = (TextView) rootView.findViewById(R.id.txtAddressReturnTitle);
        returnView = (TextView) rootView.findViewById(R.id.txtAddressReturn);
        closeButton = (ImageView) rootView.findViewById(R.id.btnClose);

        titleView.setTypeface(AppFonts.bold);
        contactTitleView.setTypeface(AppFonts.regular);
        contactView.setTypeface(AppFonts.regular);
        returnTitleView.setTypeface(AppFonts.regular);
        returnView.setTypeface(AppFonts.regular);


        closeButton.setOnClickListener(closeClickListener);
    }
}
