/*
 * Shows the forgot-password form, which has a title, an e-mail field and a request button.
 * Pressing the button runs `ForgotPasswordSubmitListener`, which checks the field with
 * `validateEmail`, reads `emailET` and sends the request with `requestCallback`.
 * `ForgotPasswordCallback` then handles the reply. Both helpers receive this fragment and reach
 * its fields directly, so the views must be bound before the button can be pressed.
 */
package com.alretia.android.fragments.loggedout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.ForgotPasswordResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.AppFonts;

public class ForgotPasswordFragment extends Fragment {
    TextView titleTV;
    TextView emailTV;
    EditText emailET;

    Button requestButton;

    private View rootView;

    /**
     * Created with the fragment, before the view exists. It reads the views only when clicked, by
     * which time `bindViews` has run.
     */
    public View.OnClickListener requestClickListener = new ForgotPasswordSubmitListener(this);

    /**
     * Shared by every request sent from this form. It keeps a reference to this fragment so it can
     * check `isAdded` later.
     */
    ApiCallback<ForgotPasswordResponse> requestCallback = new ForgotPasswordCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_forgot_password, container, false);
        bindViews();
        // A screen view is recorded each time the view is created, not once per fragment.
        Analytics.trackScreen("Forgot Password");
        return rootView;
    }

    /**
     * Only an empty field fails here; the address format is not checked. On failure a dialog
     * explains the problem and false is returned, so the caller sends nothing.
     */
    public Boolean validateEmail() {
        Boolean result = true;

        if(emailET.getText().length() == 0) {
            result = false;
            new MaterialDialog.Builder(MainActivity.instance)
                    .title("Eksik Bilgi")
                    .content("E-Posta Alanı adresi boş bırakılamaz.")
                    .positiveText("Tamam")
                    .icon(getResources().getDrawable(R.drawable.app_icon))
                    .show();
        }

        return result;
    }

    private void bindViews() {
        titleTV = (TextView) rootView.findViewById(R.id.titleTV);
        emailTV = (TextView) rootView.findViewById(R.id.emailTV);
        emailET = (EditText) rootView.findViewById(R.id.emailET);
        requestButton = (Button) rootView.findViewById(R.id.requestButton);

        titleTV.setTypeface(AppFonts.heading);
        emailTV.setTypeface(AppFonts.heading);
        emailET.setTypeface(AppFonts.body);
        requestButton.setTypeface(AppFonts.heading);

        // Attached last, after every view the listener reads has been bound.
        requestButton.setOnClickListener(requestClickListener);
    }
}
