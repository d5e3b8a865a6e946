/*
 * Shows the login form and holds the state its helper classes share. onCreateView inflates the
 * layout, copies the saved remember-me choice from Customer.current(), then binds the views and
 * wires the four click listeners. LoginClickListener calls validateInput and sends the request,
 * LoginCallback reads rememberMe, pendingPurchase and cartFragment when the reply arrives, and
 * RememberMeClickListener flips rememberMe. AlretiaApp.overlayMode decides which labels are looked
 * up and which fonts apply.
 */
package com.alretia.android.fragments.loggedout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.payment.CartFragment;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.LoginResponse;
import com.alretia.android.share.AppFonts;

public class LoginFragment extends Fragment {

    TextView titleView;

    EditText emailField;
    TextView emailLabel;

    EditText passwordField;
    TextView passwordLabel;

    LinearLayout rememberMeLayout;
    ImageView rememberMeCheckbox;
    TextView rememberMeLabel;
    /**
     * Boxed Boolean, seeded in onCreateView before bindViews reads it to choose the checkbox
     * image, and toggled by RememberMeClickListener.
     */
    Boolean rememberMe;

    LinearLayout forgotPasswordLayout;
    TextView forgotPasswordLabel;

    /**
     * Container where LoginCallback shows error messages through CroutonHelper.
     */
    FrameLayout croutonLayout;

    Button loginButton;
    Button registerButton;

    /**
     * Read by LoginCallback: when true and cartFragment is non-null, a successful login calls
     * cartFragment.onPurchaseButtonPressed.
     */
    public Boolean pendingPurchase = false;
    public CartFragment cartFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_form, container,false);
        // Must come before bindViews, which unboxes rememberMe to pick the checkbox image.
        rememberMe = Customer.current().shouldSaveUser;
        bindViews(rootView);
        return rootView;
    }

    /**
     * Checks the email first, then the password, and shows a dialog for the first empty field
     * only; for example, empty email and empty password report just the email. Only emptiness is
     * tested, not format.
     */
    public Boolean validateInput(){
        Boolean success = true;
        if(emailField.getText().length() == 0){
            success = false;
            new MaterialDialog.Builder(MainActivity.instance)
                    .title("Eksik Bilgi")
                    .content("E-Posta Alanı adresi boş bırakılamaz.")
                    .positiveText("Tamam")
                    .icon(getResources().getDrawable(R.drawable.app_icon))
                    .show();
        }
        else if(passwordField.getText().length() == 0){
            success = false;
            new MaterialDialog.Builder(MainActivity.instance)
                    .title("Eksik Bilgi")
                    .content("Şifre alanı boş bırakılamaz.")
                    .positiveText("Tamam")
                    .icon(getResources().getDrawable(R.drawable.app_icon))
                    .show();
        }
        return success;
    }

    /**
     * Views are looked up by id from the freshly inflated root, so the fields point at the current
     * view hierarchy.
     */
    private void bindViews(View rootView){
        titleView = (TextView) ButterKnife.findById(rootView, R.id.titleTV);
        emailField = (EditText) ButterKnife.findById(rootView, R.id.edit_email);
        passwordField = (EditText) ButterKnife.findById(rootView, R.id.edit_password);
        rememberMeLayout = (LinearLayout) ButterKnife.findById(rootView, R.id.rememberMeLL);
        rememberMeCheckbox = (ImageView) ButterKnife.findById(rootView, R.id.rememberMeCheckboxIV);
        rememberMeLabel = (TextView) ButterKnife.findById(rootView, R.id.rememberMeTV);
        forgotPasswordLayout = (LinearLayout) ButterKnife.findById(rootView, R.id.forgotPasswordLL);
        forgotPasswordLabel = (TextView) ButterKnife.findById(rootView, R.id.forgotPasswordTV);
        croutonLayout = (FrameLayout) ButterKnife.findById(rootView, R.id.croutonLayout);
        loginButton = (Button) ButterKnife.findById(rootView, R.id.btn_login);
        registerButton = (Button) ButterKnife.findById(rootView, R.id.btn_register);

        emailField.setTypeface(AppFonts.regular);
        passwordField.setTypeface(AppFonts.regular);
        rememberMeLabel.setTypeface(AppFonts.regular);
        forgotPasswordLabel.setTypeface(AppFonts.regular);
        loginButton.setTypeface(AppFonts.bold);

        // In overlay mode emailLabel and passwordLabel are not looked up, and the title and
        // register button use the regular font instead of bold.
        if(!AlretiaApp.overlayMode) {
            // The field labels only exist in the non-overlay layout
            emailLabel = (TextView) ButterKnife.findById(rootView, R.id.txt_eposta);
            passwordLabel = (TextView) ButterKnife.findById(rootView, R.id.txt_password);

            emailLabel.setTypeface(AppFonts.regular);
            passwordLabel.setTypeface(AppFonts.regular);
            titleView.setTypeface(AppFonts.bold);
            registerButton.setTypeface(AppFonts.bold);
        } else {
            titleView.setTypeface(AppFonts.regular);
            registerButton.setTypeface(AppFonts.regular);
        }

        // The listeners are instance fields built with the fragment, so the same objects are
        // reattached each time the view is created.
        registerButton.setOnClickListener(openSignupListener);
        loginButton.setOnClickListener(loginListener);
        rememberMeLayout.setOnClickListener(rememberMeListener);
        forgotPasswordLayout.setOnClickListener(forgotPasswordListener);

        rememberMeCheckbox.setImageResource(rememberMe ? R.drawable.common_checkbox_active : R.drawable.common_checkbox_passive);
    }

    /**
     * Each helper keeps a reference to this fragment and reads or writes its package-private
     * fields.
     */
    private View.OnClickListener openSignupListener = new OpenSignupClickListener(this);
    private View.OnClickListener loginListener = new LoginClickListener(this);
    private View.OnClickListener rememberMeListener = new RememberMeClickListener(this);
    private View.OnClickListener forgotPasswordListener = new OpenForgotPasswordClickListener(this);

    /**
     * Used for each login request from LoginClickListener; the callback reads rememberMe and
     * pendingPurchase when the reply arrives, not when the request was sent.
     */
    ApiCallback<LoginResponse> loginCallback = new LoginCallback(this);

}
