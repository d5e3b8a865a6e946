/*
 * Runs the sign-up form. It collects name, surname, e-mail, the password twice, gender, birthday
 * and two agreements, checks them in a fixed order and then posts the registration. Click handlers
 * are bound by `ButterKnife.inject`, while `bindViews` looks up views by hand, sets fonts and
 * attaches focus listeners. Helper classes such as the focus listeners, `RegisterCallback` and the
 * birthday dialog receive this fragment and share its fields. Form state lives in plain fields:
 * gender, the birthday parts (where 0 means not chosen) and the two agreement flags that their
 * rows toggle.
 */
package com.alretia.android.fragments.loggedout;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.models.Customer.Gender;
import com.alretia.android.overlays.MembershipTermsFragment;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.RegisterCustomerResponse;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.CroutonHelper;
import com.alretia.android.share.LoadingDialogs;

import java.util.HashMap;

public class SignupFormFragment extends Fragment {

    TextView signupTitleTV;

    EditText nameET;
    EditText surnameET;
    EditText emailET;
    EditText passwordET;
    EditText repasswordET;

    TextView maleTV;
    TextView femaleTV;
    ImageView genderMaleRadio;
    ImageView genderFemaleRadio;

    TextView birthdayTV;

    TextView agreeToTermsTV;
    ImageView agreeToTermsIV;
    TextView agreeToContactTV;
    ImageView agreeToContactIV;

    Button signupButton;
    Button alreadyRegisteredButton;

    TextView nameLabelTV;
    TextView surnameLabelTV;
    TextView emailLabelTV;
    TextView passwordLabelTV;
    TextView repasswordLabelTV;
    TextView genderLabelTV;
    TextView birthdayLabelTV;

    FrameLayout croutonLayout;

    /**
     * Both flags start false and are flipped by their rows. Terms must be true to register, while
     * contact only sets the SMS and newsletter values.
     */
    Boolean agreedToTerms = false;
    Boolean agreedToContact = false;
    /**
     * 0 is the starting value, and `validateForm` treats a day of 0 as no date chosen.
     */
    Integer birthDay = 0;
    Integer birthMonth = 0;
    Integer birthYear = 0;
    View.OnFocusChangeListener nameFocusListener = new NameFocusListener(this);
    View.OnFocusChangeListener surnameFocusListener = new SurnameFocusListener(this);
    View.OnFocusChangeListener emailFocusListener = new EmailFocusListener(this);
    /**
     * Null until a gender handler runs. `onCreateView` calls the female handler, so gender is set
     * before any register press.
     */
    Gender gender;
    private ApiCallback<RegisterCustomerResponse> registerCallback = new RegisterCallback(this);
    /**
     * Built together with the fragment and shown from the birthday row through the platform
     * fragment manager.
     */
    public BirthdayDialogFragment birthdayPicker = new SignupBirthdayDialogFragment(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.fragment_signup_form, container, false);
        // Click bindings come first, then the manual lookups. The default gender is applied last
        // because it changes the radio images found in `bindViews`.
        ButterKnife.inject(this, v);
        bindViews(v);
        onGenderFemalePressed();
        return v;
    }

    /**
     * Returns true only when every check passes. The name, surname and e-mail checks
     * short-circuit, so with an empty name only the name warning shows and the later fields are
     * neither checked nor recolored. After those, the password, its repeat, whether they match,
     * the birthday and the terms flag are checked in turn, and each failure shows its own warning
     * and stops the chain.
     */
    private Boolean validateForm() {
        // validate user data
        Boolean result = false;

        if (validateName() && validateSurname() && validateEmail()) {
            if (passwordET.getText().toString().length() == 0) {
                CroutonHelper.showWarning("Lütfen şifrenizi boş bırakmayın.", croutonLayout);
            } else if (repasswordET.getText().toString().length() == 0) {
                CroutonHelper.showWarning("Lütfen şifre tekrarını boş bırakmayın.", croutonLayout);
            } else if (!repasswordET.getText().toString().equals(passwordET.getText().toString())) {
                CroutonHelper.showWarning("Şifreniz ve tekrarı aynı değil.", croutonLayout);
            } else if (birthDay.equals(0)) {
                CroutonHelper.showWarning("Lütfen doğum tarihinizi seçiniz.", croutonLayout);
            } else if (!agreedToTerms) {
                CroutonHelper.showWarning("Lütfen üyelik sözleşmesini onaylayın.", croutonLayout);
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * A non-empty name resets the field to its normal border, while an empty one shows a warning
     * and a red border. Surname and e-mail follow the same pattern.
     */
    final Boolean validateName() {
        if (nameET.getText().toString().length() > 0) {
            nameET.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            return true;
        } else {
            CroutonHelper.showWarning("Lütfen isminizi boş bırakmayın.", croutonLayout);
            nameET.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
            return false;
        }
    }

    final Boolean validateSurname() {
        if (surnameET.getText().toString().length() > 0) {
            surnameET.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            return true;
        } else {
            CroutonHelper.showWarning("Lütfen soyadınızı boş bırakmayın.", croutonLayout);
            surnameET.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
            return false;
        }
    }

    final Boolean validateEmail() {
        // Uses the platform e-mail pattern, which an empty field also fails.
        if (Patterns.EMAIL_ADDRESS.matcher(emailET.getText().toString()).matches()) {
            emailET.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            return true;
        } else {
            CroutonHelper.showWarning("Lütfen e-postanızı kontrol edin.", croutonLayout);
            emailET.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
            return false;
        }
    }

    @OnClick(R.id.genderMaleButton)
    public void onGenderMalePressed() {
        // The two radio images always end in opposite states, so exactly one gender shows as
        // chosen.
        gender = Gender.MALE;
        genderMaleRadio.setImageResource(R.drawable.common_radio_active);
        genderFemaleRadio.setImageResource(R.drawable.common_radio_passive);
    }

    @OnClick(R.id.genderFemaleButton)
    public void onGenderFemalePressed() {
        gender = Gender.FEMALE;
        genderMaleRadio.setImageResource(R.drawable.common_radio_passive);
        genderFemaleRadio.setImageResource(R.drawable.common_radio_active);
    }

    @OnClick(R.id.birthdayFL)
    public void onBirthdayButtonPressed() {
        birthdayPicker.show(MainActivity.instance.getFragmentManager(), "BirthdayPicker");
    }

    @OnClick(R.id.agreeToTermsLL)
    public void onAgreeToTermsPressed() {
        // Each press flips the flag and swaps the checkbox image to match. The contact row works
        // the same way.
        agreedToTerms = !agreedToTerms;
        if (agreedToTerms)
            agreeToTermsIV.setImageResource(R.drawable.common_checkbox_active);
        else
            agreeToTermsIV.setImageResource(R.drawable.common_checkbox_passive);
    }

    @OnClick(R.id.agreeToContactLL)
    public void onAgreeToContactPressed() {
        agreedToContact = !agreedToContact;
        if (agreedToContact)
            agreeToContactIV.setImageResource(R.drawable.common_checkbox_active);
        else
            agreeToContactIV.setImageResource(R.drawable.common_checkbox_passive);
    }

    @OnClick(R.id.termsOverlayButton)
    public void onTermsOverlayPressed() {
        ((InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
        // The terms screen is added over the form instead of replacing it, so the typed values
        // stay. The back stack entry lets the back key close the overlay.
        MembershipTermsFragment fragment = new MembershipTermsFragment();
        MainActivity.instance.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).add(R.id.slidingmenu_mainframe, fragment).addToBackStack("SignupFormOverlay").commit();
    }

    @OnClick(R.id.btn_signup)
    public void onRegisterPressed() {
        // Nothing is sent if validation fails, and the warning from `validateForm` is the only
        // feedback.
        if (validateForm()) {
            HashMap<String, String> registerParams = new HashMap<String, String>();
            registerParams.put("guid", Customer.current().guid);
            registerParams.put("firstName", nameET.getText().toString());
            registerParams.put("lastName", surnameET.getText().toString());
            registerParams.put("email", emailET.getText().toString());
            registerParams.put("password", passwordET.getText().toString());
            // Year, month and day are joined with dashes, with month and day padded to two digits.
            // For example, year 1990, month 3 and day 7 give "1990-03-07".
            registerParams.put("dateOfBirth", birthYear + "-" + String.format("%02d", birthMonth) + "-" + String.format("%02d", birthDay));
            // `gender` is already set by the female default at creation, so `toString` is called
            // on a value that is not null.
            registerParams.put("gender", gender.toString());
            registerParams.put("typeId", "106001");
            // The SMS and newsletter values both come from the single contact checkbox.
            registerParams.put("customerSms", agreedToContact ? "true" : "false");
            registerParams.put("customerNewsletter", agreedToContact ? "true" : "false");
            // the password is left out of the logged params
            HashMap<String, String> loggedParams = new HashMap<String, String>(registerParams);
            loggedParams.remove("password");
            com.analytics.logging.Logger.log(Log.ASSERT, "Registering with params", loggedParams.toString());
            LoadingDialogs.showRegister(MainActivity.instance);
            // The reply goes to `registerCallback`, which received this fragment when it was
            // built.
            ApiClient.api.registerCustomer(registerParams, registerCallback);
        }
    }

    @OnClick(R.id.btn_alreadyregistered)
    public void onAlreadyMemberPressed() {
        ((InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), 0);
        // On phones this pops the back stack to leave the form. On tablets the login form replaces
        // this one inside the overlay container.
        if (!AlretiaApp.isTablet) {
            MainActivity.instance.getSupportFragmentManager().popBackStack();
        } else {
            MainActivity.instance.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).replace(R.id.overlayContentFL, new LoginFragment()).commit();
        }
    }

    private void bindViews(View v) {

        signupTitleTV = (TextView) ButterKnife.findById(v, R.id.txt_signup);
        nameET = (EditText) ButterKnife.findById(v, R.id.edit_name);
        surnameET = (EditText) ButterKnife.findById(v, R.id.edit_surname);
        emailET = (EditText) ButterKnife.findById(v, R.id.edit_mail);
        passwordET = (EditText) ButterKnife.findById(v, R.id.edit_password);
        repasswordET = (EditText) ButterKnife.findById(v, R.id.edit_passwordagain);

        maleTV = (TextView) ButterKnife.findById(v, R.id.maleTV);
        femaleTV = (TextView) ButterKnife.findById(v, R.id.femaleTV);
        genderMaleRadio = (ImageView) ButterKnife.findById(v, R.id.genderMaleRadio);
        genderFemaleRadio = (ImageView) ButterKnife.findById(v, R.id.genderFemaleRadio);

        birthdayTV = (TextView) ButterKnife.findById(v, R.id.birthdayTV);

        agreeToTermsTV = (TextView) ButterKnife.findById(v, R.id.agreeToTermsTV);
        agreeToTermsIV = (ImageView) ButterKnife.findById(v, R.id.agreeToTermsIV);
        agreeToContactTV = (TextView) ButterKnife.findById(v, R.id.agreeToContactTV);
        agreeToContactIV = (ImageView) ButterKnife.findById(v, R.id.agreeToContactIV);

        signupButton = (Button) ButterKnife.findById(v, R.id.btn_signup);
        alreadyRegisteredButton = (Button) ButterKnife.findById(v, R.id.btn_alreadyregistered);

        croutonLayout = (FrameLayout) ButterKnife.findById(v, R.id.croutonLayout);

        nameET.setTypeface(AppFonts.body);
        surnameET.setTypeface(AppFonts.body);
        emailET.setTypeface(AppFonts.body);
        passwordET.setTypeface(AppFonts.body);
        repasswordET.setTypeface(AppFonts.body);

        maleTV.setTypeface(AppFonts.body);
        femaleTV.setTypeface(AppFonts.body);
        maleTV.setTypeface(AppFonts.body);

        birthdayTV.setTypeface(AppFonts.body);
        agreeToTermsTV.setTypeface(AppFonts.body);
        agreeToContactTV.setTypeface(AppFonts.body);

        signupButton.setTypeface(AppFonts.heading);

        // Label views are looked up and given the heading font only on phones. Tablets give the
        // title and the already-registered button the body font instead.
        if (!AlretiaApp.isTablet) {
            nameLabelTV = (TextView) ButterKnife.findById(v, R.id.txt_name);
            surnameLabelTV = (TextView) ButterKnife.findById(v, R.id.txt_surname);
            emailLabelTV = (TextView) ButterKnife.findById(v, R.id.txt_mail);
            passwordLabelTV = (TextView) ButterKnife.findById(v, R.id.txt_password);
            repasswordLabelTV = (TextView) ButterKnife.findById(v, R.id.txt_repassword);

            genderLabelTV = (TextView) ButterKnife.findById(v, R.id.txt_gender);
            birthdayLabelTV = (TextView) ButterKnife.findById(v, R.id.txt_birthday);

            nameLabelTV.setTypeface(AppFonts.heading);
            surnameLabelTV.setTypeface(AppFonts.heading);
            emailLabelTV.setTypeface(AppFonts.heading);
            passwordLabelTV.setTypeface(AppFonts.heading);
            repasswordLabelTV.setTypeface(AppFonts.heading);

            genderLabelTV.setTypeface(AppFonts.heading);
            birthdayLabelTV.setTypeface(AppFonts.heading);

            signupTitleTV.setTypeface(AppFonts.heading);

            alreadyRegisteredButton.setTypeface(AppFonts.heading);
        } else {
            signupTitleTV.setTypeface(AppFonts.body);

            alreadyRegisteredButton.setTypeface(AppFonts.body);
        }

        // The focus listeners were created with the fragment and are attached last, after every
        // field has been found.
        nameET.setOnFocusChangeListener(nameFocusListener);
        surnameET.setOnFocusChangeListener(surnameFocusListener);
        emailET.setOnFocusChangeListener(emailFocusListener);
    }
}
