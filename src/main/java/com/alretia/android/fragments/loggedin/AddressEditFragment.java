/*
 * Builds the address form, either filled from a stored address or started blank, and checks its
 * inputs before a save. onCreateView inflates the layout, binds the views, attaches the listener
 * objects held in the fields, then branches on editMode. The address object is the form's shared
 * state, and the listeners receive this fragment so they can reach it and the views through
 * package-private fields. Each validate method checks one field, paints its border white on
 * success or red on failure, and shows a warning on failure. validateAll chains seven of these
 * checks in a fixed order.
 */
package com.alretia.android.fragments.loggedin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.extensions.PhoneNumberWatcher;
import com.alretia.android.models.Address;
import com.alretia.android.models.CityCountyData;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetAddressesResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.CroutonHelper;

/**
 * Form for adding a new address or editing an existing one. The caller must set editMode, and
 * address as well when editing, before the view is created; both are kept in the saved state.
 */
public class AddressEditFragment extends Fragment {
    private View rootView;
    public Boolean editMode;
    /**
     * Shared with the listener objects. In new mode onCreateView replaces it, and cityId and
     * countyId hold -1 to mean "not chosen", which validateCity and validateCounty test for.
     */
    public Address address;

    TextView titleText;
    TextView addressTitleLabel;
    EditText addressTitleInput;
    TextView nameLabel;
    EditText nameInput;
    TextView surnameLabel;
    EditText surnameInput;
    TextView addressLabel;
    EditText addressInput;
    TextView cityTitleLabel;
    FrameLayout cityLayout;
    TextView cityText;
    TextView countyTitleLabel;
    FrameLayout countyLayout;
    TextView countyText;
    TextView postalCodeLabel;
    EditText postalCodeInput;
    TextView phoneLabel;
    EditText phoneInput;
    FrameLayout saveButtonLayout;
    TextView saveButtonText;
    FrameLayout croutonLayout;
    TextView dummyText;

    /**
     * Each listener takes this fragment in its constructor and is built during field
     * initialisation, before any view exists, so it may touch the views only when invoked, after
     * bindViews has run.
     */
    View.OnClickListener cityClickListener = new CityPickerClickListener(this);

    View.OnClickListener countyClickListener = new CountyPickerClickListener(this);

    View.OnClickListener saveClickListener = new SaveAddressClickListener(this);

    View.OnFocusChangeListener titleFocusListener = new TagFocusListener(this);

    View.OnFocusChangeListener nameFocusListener = new NameFocusListener(this);

    View.OnFocusChangeListener surnameFocusListener = new SurnameFocusListener(this);

    View.OnFocusChangeListener addressFocusListener = new TextFocusListener(this);

    View.OnFocusChangeListener postalCodeFocusListener = new PostalCodeFocusListener(this);

    View.OnFocusChangeListener phoneFocusListener = new PhoneFocusListener(this);

    /**
     * Created once with this fragment, like the listeners above, and reused for every request it
     * is passed to.
     */
    ApiCallback<GetAddressesResponse> addressesCallback = new AddressSaveSuccessCallback(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The system rebuilds the fragment with the no-arg constructor, after a rotation for
        // example, so editMode and the address come back from the saved state.
        if (bundle != null) {
            // getBoolean returns false when the key is absent, so such a bundle restores new mode.
            editMode = bundle.getBoolean("editMode");
            // The cast matches the Serializable written in onSaveInstanceState; an absent key
            // gives null.
            address = (Address) bundle.getSerializable("address");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Both values are written together so onCreate can restore the same mode and address after
        // the fragment is rebuilt.
        bundle.putBoolean("editMode", editMode);
        bundle.putSerializable("address", address);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = layoutInflater.inflate(R.layout.fragment_profile_address_edit, container, false);
        // The views must be bound before the branch below writes into them.
        bindViews();

        // editMode is a Boolean, so a null here fails on unboxing; the caller must always set it
        // (a rebuilt fragment gets it back in onCreate).
        if (editMode) {
            titleText.setText("ADRES DÜZENLE");
            // Only edit mode copies the stored address into the inputs.
            fillFields();
        } else {
            titleText.setText("YENİ ADRES EKLE");
            // A new address starts with the current customer's first and last name, which the user
            // can still change.
            nameInput.setText(Customer.current().firstName);
            surnameInput.setText(Customer.current().lastName);
            // Any caller-supplied address is discarded here. The -1 ids make validateCity and
            // validateCounty fail until real ids replace them.
            address = new Address();
            address.cityId = -1;
            address.countyId = -1;
            // The screen is tracked only for a new address; edit mode sends no analytics event
            // from here.
            Analytics.trackScreen("Account/NewAddress");
        }

        return rootView;
    }

    /**
     * Both the city label and the county label are looked up from countyId alone, so cityId has no
     * effect on what is shown, and the county id must be one that CityCountyData knows.
     */
    private void fillFields() {
        addressTitleInput.setText(address.tag);
        nameInput.setText(address.name);
        surnameInput.setText(address.surname);
        addressInput.setText(address.text);
        postalCodeInput.setText(address.postalCode);
        phoneInput.setText(address.phone);
        cityText.setText(CityCountyData.getCityForCountyWithID(address.countyId).name);
        countyText.setText(CityCountyData.getCountyWithID(address.countyId).name);
    }

    /**
     * Because && short-circuits, the checks stop at the first failure. With an empty name and no
     * city, only the name warning appears, and the city border keeps whatever colour it had.
     */
    final Boolean validateAll() {
        return validateTitle() && validateName() && validateSurname() && validateCity() && validateCounty() && validateAddress() && validatePhone();
    }

    final Boolean validateTitle() {
        // Any non-empty text passes, including text made only of spaces; a pass also clears an
        // earlier red border. The other text checks follow the same pattern.
        if (addressTitleInput.getText().toString().length() > 0) {
            addressTitleInput.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            return true;
        } else {
            CroutonHelper.showWarning("Lütfen adresinize bir isim verin.", croutonLayout);
            addressTitleInput.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
            return false;
        }
    }

    final Boolean validateName() {
        if (nameInput.getText().toString().length() > 0) {
            nameInput.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            return true;
        } else {
            CroutonHelper.showWarning("Lütfen adınızı boş bırakmayın.", croutonLayout);
            nameInput.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
            return false;
        }
    }

    final Boolean validateSurname() {
        if (surnameInput.getText().toString().length() > 0) {
            surnameInput.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            return true;
        } else {
            CroutonHelper.showWarning("Lütfen soyadınızı boş bırakmayın.", croutonLayout);
            surnameInput.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
            return false;
        }
    }

    final Boolean validateCity() {
        // cityId is compared by value with the -1 sentinel set in onCreateView for a new address.
        if (!address.cityId.equals(-1)) {
            cityLayout.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            return true;
        } else {
            CroutonHelper.showWarning("Lütfen şehrinizi seçiniz.", croutonLayout);
            cityLayout.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
            return false;
        }
    }

    private Boolean validateCounty() {
        if (!address.countyId.equals(-1)) {
            countyLayout.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            return true;
        } else {
            CroutonHelper.showWarning("Lütfen ilçenizi seçiniz.", croutonLayout);
            countyLayout.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
            return false;
        }
    }

    final Boolean validateAddress() {
        if (addressInput.getText().toString().length() > 0) {
            addressInput.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            return true;
        } else {
            CroutonHelper.showWarning("Lütfen adresinizi boş bırakmayın.", croutonLayout);
            addressInput.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
            return false;
        }
    }

    final Boolean validatePostalCode() {
        if (postalCodeInput.getText().toString().length() > 0) {
            postalCodeInput.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            return true;
        } else {
            CroutonHelper.showWarning("Lütfen posta kodunu boş bırakmayın.", croutonLayout);
            postalCodeInput.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
            return false;
        }
    }

    final Boolean validatePhone() {
        // The length is taken after getPhoneDigits strips formatting. For example, "(532) 123 45
        // 67" becomes "5321234567", which is 10 characters and passes. Any other character left in
        // the text, such as a dash, still counts toward the 10.
        if (getPhoneDigits(phoneInput).length() == 10) {
            phoneInput.setBackgroundResource(R.drawable.button_rounded_white_stroke);
            return true;
        } else {
            CroutonHelper.showWarning("Lütfen telefonunuzu kontrol ediniz.", croutonLayout);
            phoneInput.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
            return false;
        }
    }

    /**
     * Must run after rootView is inflated. It finds the views, sets fonts and attaches the
     * listeners built in the fields; the phone watcher is added once for each created view.
     */
    private void bindViews() {

        titleText = (TextView) rootView.findViewById(R.id.txtTitle);
        addressTitleInput = (EditText) rootView.findViewById(R.id.editAddressTitle);
        nameInput = (EditText) rootView.findViewById(R.id.editName);
        surnameInput = (EditText) rootView.findViewById(R.id.editSurname);
        addressInput = (EditText) rootView.findViewById(R.id.editAddress);
        cityLayout = (FrameLayout) rootView.findViewById(R.id.cityFL);
        cityText = (TextView) rootView.findViewById(R.id.txtCity);
        countyLayout = (FrameLayout) rootView.findViewById(R.id.countyFL);
        countyText = (TextView) rootView.findViewById(R.id.txtCounty);
        postalCodeInput = (EditText) rootView.findViewById(R.id.editPostalCode);
        phoneInput = (EditText) rootView.findViewById(R.id.editPhone);
        saveButtonLayout = (FrameLayout) rootView.findViewById(R.id.btnSave);
        saveButtonText = (TextView) rootView.findViewById(R.id.txtSaveButton);
        croutonLayout = (FrameLayout) rootView.findViewById(R.id.croutonLayout);
        dummyText = (TextView) rootView.findViewById(R.id.dummy0TV);

        titleText.setTypeface(AppFonts.bold);
        addressTitleInput.setTypeface(AppFonts.regular);
        dummyText.setTypeface(AppFonts.regular);
        nameInput.setTypeface(AppFonts.regular);
        surnameInput.setTypeface(AppFonts.regular);
        addressInput.setTypeface(AppFonts.regular);
        cityText.setTypeface(AppFonts.regular);
        countyText.setTypeface(AppFonts.regular);
        postalCodeInput.setTypeface(AppFonts.regular);
        phoneInput.setTypeface(AppFonts.regular);
        saveButtonText.setTypeface(AppFonts.bold);

        cityLayout.setOnClickListener(cityClickListener);
        countyLayout.setOnClickListener(countyClickListener);
        saveButtonLayout.setOnClickListener(saveClickListener);
        phoneInput.addTextChangedListener(new PhoneNumberWatcher(phoneInput));

        addressTitleInput.setOnFocusChangeListener(titleFocusListener);
        nameInput.setOnFocusChangeListener(nameFocusListener);
        surnameInput.setOnFocusChangeListener(surnameFocusListener);
        addressInput.setOnFocusChangeListener(addressFocusListener);
        postalCodeInput.setOnFocusChangeListener(postalCodeFocusListener);
        phoneInput.setOnFocusChangeListener(phoneFocusListener);

        dummyText.setVisibility(View.GONE);

        // Labels are looked up and styled only outside overlay mode. In overlay mode these label
        // fields stay null, so any other code that touches them has to check
        // AlretiaApp.overlayMode first.
        if (!AlretiaApp.overlayMode) {
            addressTitleLabel = (TextView) rootView.findViewById(R.id.txtAddressTitle);
            nameLabel = (TextView) rootView.findViewById(R.id.txtName);
            surnameLabel = (TextView) rootView.findViewById(R.id.txtSurname);
            addressLabel = (TextView) rootView.findViewById(R.id.txtAddress);
            cityTitleLabel = (TextView) rootView.findViewById(R.id.txtCityTitle);
            countyTitleLabel = (TextView) rootView.findViewById(R.id.txtCountyTitle);
            postalCodeLabel = (TextView) rootView.findViewById(R.id.txtPostalCode);
            phoneLabel = (TextView) rootView.findViewById(R.id.txtPhone);

            addressTitleLabel.setTypeface(AppFonts.regular);
            nameLabel.setTypeface(AppFonts.regular);
            surnameLabel.setTypeface(AppFonts.regular);
            addressLabel.setTypeface(AppFonts.regular);
            cityTitleLabel.setTypeface(AppFonts.regular);
            countyTitleLabel.setTypeface(AppFonts.regular);
            postalCodeLabel.setTypeface(AppFonts.regular);
            phoneLabel.setTypeface(AppFonts.regular);
        }

        dummyText.setVisibility(View.GONE);
    }

    /**
     * Removes only spaces, parentheses and underscores; digits and every other character are kept.
     * In this class the result is used only for its length in validatePhone.
     */
    final String getPhoneDigits(EditText editText) {
        return editText.getText().toString().replace(" ", "").replace("(", "").replace(")", "").replace("_", "");
    }
}
