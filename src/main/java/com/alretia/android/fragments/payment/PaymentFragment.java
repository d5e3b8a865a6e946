/*
 * Runs the checkout screen. onCreateView inflates and binds the layout, then requests the
 * customer's saved addresses. showCheckout takes a checkout response and fills in the delivery and
 * invoice addresses, the gift card or coupon state, the installment prompt and the price
 * breakdown. It re-requests installments whenever the card field already holds at least 15 digits.
 * Separate listener and callback classes are each built with this fragment, and the selection
 * state they can reach lives in the package-visible fields, which isFormValid checks before a
 * purchase. Phone and tablet layouts bind different views, so some fields exist only on one side
 * of an isTablet check.
 */
package com.alretia.android.fragments.payment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.extensions.CreditCardTextWatcher;
import com.alretia.android.fragments.loggedin.AddressEditFragment;
import com.alretia.android.fragments.loggedin.AddressesFragment;
import com.alretia.android.models.Address;
import com.alretia.android.models.Cart;
import com.alretia.android.models.Customer;
import com.alretia.android.models.Installment;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetCheckoutResponse;
import com.alretia.android.service.response.GetInstallmentsResponse;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.CroutonHelper;
import com.alretia.android.share.LoadingDialogs;

import java.util.ArrayList;

public class PaymentFragment extends Fragment{

    TextView titleText;

    FrameLayout croutonLayout;

    public Cart cart;

    TextView deliveryAddressTitle;
    LinearLayout editDeliveryAddressButton;
    TextView editDeliveryAddressText;
    FrameLayout selectedDeliveryAddressFrame;
    TextView selectedDeliveryAddressText;
    TextView deliveryAddressDetail;

    /**
     * Starts true, so onCreateView hides the invoice address section when the view is first built.
     */
    Boolean sameAddressSelected = true;
    LinearLayout sameAddressButton;
    TextView sameAddressText;
    ImageView sameAddressCheckbox;

    LinearLayout invoiceAddressLayout;
    TextView invoiceAddressTitle;
    LinearLayout editInvoiceAddressButton;
    TextView editInvoiceAddressText;
    FrameLayout selectedInvoiceAddressFrame;
    TextView selectedInvoiceAddressText;
    TextView invoiceAddressDetail;

    FrameLayout addDiscountButton;
    LinearLayout addDiscountLayout;
    TextView discountButtonText;
    FrameLayout removeDiscountFrame;
    TextView selectedDiscountText;

    /**
     * The saved address models that findAddress searches to build the tablet detail lines; it is
     * read without a null check, so it must be filled before showCheckout runs on a tablet.
     */
    ArrayList<Address> addresses;
    ArrayList<GetCheckoutResponse.CheckoutAddress> checkoutAddresses;
    ArrayList<GetCheckoutResponse.CheckoutGiftCard> giftCards;
    GetCheckoutResponse.CheckoutDetails checkoutDetails;

    TextView cardNumberTitle;
    FrameLayout creditCardFrame;
    EditText creditCardInput;
    CreditCardTextWatcher cardNumberWatcher;
    TextView expiryDateTitle;
    FrameLayout expiryMonthFrame;
    EditText expiryMonthInput;
    FrameLayout expiryYearFrame;
    EditText expiryYearInput;
    FrameLayout securityCodeFrame;
    TextView securityCodeTitle;
    EditText securityCodeInput;

    // phone views
    FrameLayout installmentFrame;
    TextView selectedInstallmentText;

    // tablet views
    TextView paymentAreaTitle;
    TextView emptyInstallmentsText;
    LinearLayout installmentContainer;

    TextView installmentTitle;
    FrameLayout subtotalLayout;
    TextView subtotalTitle, subtotalValue;
    FrameLayout cargoDiscountLayout;
    TextView cargoDiscountTitle, cargoDiscountValue;
    FrameLayout cargoLayout;
    TextView cargoTitle, cargoValue;
    FrameLayout interestCostFrame;
    TextView interestCostTitle, interestCostValue;
    FrameLayout discountsLayout;
    TextView discountsTitle, discountsValue;
    FrameLayout finalPriceLayout;
    TextView finalPriceTitle;
    TextView finalPriceVal;
    LinearLayout acceptTermsButton;
    ImageView acceptTermsCheckbox;
    TextView acceptTermsText;
    ImageView viewTermsButton;
    FrameLayout purchaseButton;
    TextView purchaseButtonText;

    /**
     * Read by validateTerms, and also by onCreateView, so that a rebuilt view shows the checkbox
     * in the state the fragment already holds.
     */
    Boolean termsAccepted = false;

    /**
     * The -1 values and the empty installment id mean "nothing chosen". isFormValid rejects -1
     * address ids and an empty installment id, and the expiry validators reject -1. A giftCardId
     * of -1 means no discount is applied.
     */
    Integer deliveryAddressId = -1;
    Integer invoiceAddressId = -1;
    Integer giftCardId = -1;
    Installment selectedInstallment = null;
    String selectedInstallmentId = "";
    Integer expiryMonth = -1;
    Integer expiryYear = -1;
    String couponCode = "";

    /**
     * Created once per fragment instance and bound to it, so the same callback object lives
     * through view recreation.
     */
    ApiCallback<GetCheckoutResponse> checkoutCallback = new CheckoutCallback(this);

    /**
     * Linear search by id that returns the first match, or null when there is none; the tablet
     * callers in showCheckout skip the detail text on null. equals is used because ids are boxed
     * Integers, and == would compare references for values outside the small-integer cache.
     */
    Address findAddress(Integer id) {
        for (Address address : addresses) {
            if (address.id.equals(id)) {
                return address;
            }
        }

        return null;
    }

    @Override
    public void onDestroyView() {
        // Detaches the focus and editor listeners and the card number watcher that bindViews
        // installed. The fragment outlives its view, and the listener objects hold the fragment.
        super.onDestroyView();

        creditCardInput.setOnFocusChangeListener(null);
        expiryYearInput.setOnFocusChangeListener(null);
        securityCodeInput.setOnFocusChangeListener(null);
        securityCodeInput.setOnEditorActionListener(null);
        creditCardInput.removeTextChangedListener(cardNumberWatcher);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        bindViews(view);

        // A fresh view starts from the layout defaults, so the invoice section visibility is
        // restored from the field the fragment kept.
        invoiceAddressLayout.setVisibility(
                sameAddressSelected ? View.GONE : View.VISIBLE
        );

        acceptTermsCheckbox.setImageResource(
                termsAccepted ? R.drawable.common_checkbox_active : R.drawable.common_checkbox_passive
        );

        // load addresses
        LoadingDialogs.showProgress();
        // The progress dialog is shown before the request is made, and AddressesCallback receives
        // the response with this fragment attached.
        ApiClient.api.getAddresses(Customer.current().guid, new AddressesCallback(this));

        return view;
    }

    /**
     * On an unsuccessful response it returns to home and touches nothing else. Otherwise it
     * updates, in order, the addresses, the gift card, the installment reset and optional refetch,
     * the price rows and the first alert.
     */
    public void showCheckout(GetCheckoutResponse result) {
        if (!result.success) {
            MainActivity.instance.showHome();
        } else {
            checkoutAddresses = result.data.addresses;
            checkoutDetails = result.data.checkoutDetails;

            couponCode = result.data.couponCode;

            // Both address ids start at -1 and are set back to it when the list is empty (the
            // fragment outlives its view, and an address may have been deleted meanwhile), so
            // isFormValid rejects the purchase until an address exists.
            if (checkoutAddresses.size() > 0) {
                // find selected address
                Boolean done = false;
                // The loop does not break, so if several addresses carry isLastAddress, the last
                // flagged one decides both ids and labels. Delivery and invoice are always set to
                // the same address here.
                for (GetCheckoutResponse.CheckoutAddress address : checkoutAddresses) {
                    if (address.isLastAddress) {
                        done = true;
                        deliveryAddressId = address.id;
                        invoiceAddressId = address.id;
                        selectedDeliveryAddressText.setText(address.tag);
                        selectedInvoiceAddressText.setText(address.tag);

                        // show detail if tablet
                        if (AlretiaApp.isTablet) {
                            Address theAddress = findAddress(address.id);
                            if (theAddress != null) {
                                // Detail text is the street text on one line and "county / city"
                                // on the next, for example "Main St 5\nKadikoy / Istanbul".
                                deliveryAddressDetail.setText(theAddress.text + "\n" + theAddress.countyName + " / " + theAddress.cityName);
                                invoiceAddressDetail.setText(theAddress.text + "\n" + theAddress.countyName + " / " + theAddress.cityName);
                            }
                        }
                    }
                }

                // no selected address found, take the first one
                if (!done) {
                    // Reached when no address is flagged; the first entry becomes both the
                    // delivery and the invoice address.
                    GetCheckoutResponse.CheckoutAddress address = checkoutAddresses.get(0);

                    deliveryAddressId = address.id;
                    invoiceAddressId = address.id;
                    selectedDeliveryAddressText.setText(address.tag);
                    selectedInvoiceAddressText.setText(address.tag);

                    // show detail if tablet
                    if (AlretiaApp.isTablet) {
                        Address theAddress = findAddress(address.id);
                        if (theAddress != null) {
                            deliveryAddressDetail.setText(theAddress.text + "\n" + theAddress.countyName + " / " + theAddress.cityName);
                            invoiceAddressDetail.setText(theAddress.text + "\n" + theAddress.countyName + " / " + theAddress.cityName);
                        }
                    }
                }
            } else {
                deliveryAddressId = -1;
                invoiceAddressId = -1;
                selectedDeliveryAddressText.setText("Lütfen yeni bir adres ekleyin.");
                selectedInvoiceAddressText.setText("Lütfen yeni bir adres ekleyin.");
            }

            // set gift card
            giftCards = result.data.giftCards;
            // The first gift card entry always gets a fixed label, so this line assumes the
            // response has at least one entry.
            giftCards.get(0).text = "Kupon Kodu Gir";
            // A null id from the server is turned into the -1 "no discount" sentinel before the
            // comparisons below.
            giftCardId = result.data.giftCardId == null ? -1 : result.data.giftCardId;
            // With no discount, the add-discount area is shown and the remove frame hidden;
            // otherwise the reverse, and the label is filled below.
            if (giftCardId.equals(-1)) {
                addDiscountLayout.setVisibility(View.VISIBLE);
                removeDiscountFrame.setVisibility(View.GONE);
            } else {
                addDiscountLayout.setVisibility(View.GONE);
                removeDiscountFrame.setVisibility(View.VISIBLE);

                // find gift card text
                Boolean done = false;
                // Matches by boxed equals; there is no break, so a later entry with the same id
                // would overwrite the label.
                for (GetCheckoutResponse.CheckoutGiftCard giftCard : giftCards) {
                    if (giftCardId.equals(giftCard.id)) {
                        done = true;
                        selectedDiscountText.setText("İndirim Kuponu : " + giftCard.text);
                    }
                }

                // When no gift card id matched, the server's coupon code is used as the label; if
                // that is null too, the label keeps its earlier text.
                if (!done && result.data.couponCode != null) {
                    selectedDiscountText.setText("İndirim Kuponu : " + result.data.couponCode);
                }
            }

            // clear installment selection
            selectedInstallment = null;
            // The earlier selection is dropped because installments are requested again below
            // against the new total, and isFormValid fails until a new one is picked.
            selectedInstallmentId = "";
            // Phone only: selectedInstallmentText and installmentFrame are bound only in the phone
            // branch of bindViews.
            if (!AlretiaApp.isTablet) {
                selectedInstallmentText.setText("Kart Numaranızı Giriniz");
                selectedInstallmentText.setTextColor(Color.parseColor("#FFDEDEDE"));
                // Removing the listener keeps the picker from opening on stale options;
                // showSelectedInstallment attaches a new one.
                installmentFrame.setOnClickListener(null);
            }

            // check if card fulfills requirements
            if (creditCardInput.getText().toString().replace(" ", "").length() >= 15) {

                // show loading
                if (!AlretiaApp.isTablet) {
                    selectedInstallmentText.setText("Taksit seçenekleri yükleniyor...");
                } else {
                    emptyInstallmentsText.setText("Taksit seçenekleri yükleniyor...");
                }

                // get installments
                String number = creditCardInput.getText().toString().replace(" ", "");
                // The total is sent as its String.valueOf text, and the answer arrives through
                // installmentsCallback.
                ApiClient.api.getInstallments(number, String.valueOf(checkoutDetails.amountTotalPrice), installmentsCallback);
            }

            // Every price row is the shared numberFormat output followed by a space and the
            // currency string; the interest cost row is not changed here.
            GetCheckoutResponse.CheckoutDetails cd = result.data.checkoutDetails;

            // subtotal
            subtotalValue.setText(
                    MainActivity.numberFormat.format(cd.itemAmountPrice) + " " + cd.currency
            );

            // cargo
            cargoValue.setText(
                    MainActivity.numberFormat.format(cd.shippingFeePrice) + " " + cd.currency
            );

            // cargo discount
            if (cd.discountShippingFeePrice > 0) {
                // The row is shown only for a positive cargo discount, with a fixed title when the
                // server sends no description and the amount prefixed with "- ".
                cargoDiscountLayout.setVisibility(View.VISIBLE);
                cargoDiscountTitle.setText(
                        cd.cargoDiscountDescriptions == null ? "Ücretsiz Kargo" : cd.cargoDiscountDescriptions
                );
                cargoDiscountValue.setText(
                        "- " + MainActivity.numberFormat.format(cd.discountShippingFeePrice) + " " + cd.currency
                );
            } else {
                cargoDiscountLayout.setVisibility(View.GONE);
            }

            // discounts
            if (cd.discountAmountPrice > 0) {
                discountsLayout.setVisibility(View.VISIBLE);

                // A server description gets " :" appended; without one, a fixed title is used.
                discountsTitle.setText(
                        cd.discountDescriptions != null ? cd.discountDescriptions + " :" : "İndirim :"
                );
                discountsValue.setText(
                        "- " + MainActivity.numberFormat.format(cd.discountAmountPrice) + " " + cd.currency
                );
            } else {
                discountsLayout.setVisibility(View.GONE);
            }

            // final price
            finalPriceVal.setText(
                    MainActivity.numberFormat.format(cd.amountTotalPrice) + " " + cd.currency
            );

            // show alert if exists
            if (result.alerts.size() > 0) {
                // Only the first alert's message is shown, in a dialog with a single positive
                // button.
                String alert = result.alerts.get(0).message.value;
                new com.afollestad.materialdialogs.MaterialDialog.Builder(MainActivity.instance)
                        .content(alert)
                        .positiveText("Tamam").show();
            }
        }
    }

    /**
     * The && chain short-circuits, so the validators run in this order and stop at the first
     * failure. Only that field gets its warning and red frame, and later fields keep whatever
     * background they had. The address and installment checks at the end show no warning.
     */
    final Boolean isFormValid() {
        return  validateCardNumber() &&
                validateExpiryMonth() &&
                validateExpiryYear() &&
                validateSecurityCode() &&
                validateTerms() &&
                invoiceAddressId != -1 && deliveryAddressId != -1 &&
                !selectedInstallmentId.equals("");
    }

    /**
     * Passes at 15 or more digits after spaces are removed, and then resets the frame to the
     * normal stroke. Below 15 it shows a warning in croutonLayout and switches the frame to the
     * red stroke.
     */
    final Boolean validateCardNumber() {
        String number = creditCardInput.getText().toString().replace(" ", "");
        Boolean valid;
        if (number.length() >= 15) {
            valid = true;

            creditCardFrame.setBackgroundResource(R.drawable.button_rounded_white_stroke);
        } else {
            valid = false;

            CroutonHelper.showWarning("Lütfen kredi kartı numaranızı kontrol edin.", croutonLayout);
            creditCardFrame.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
        }
        return valid;
    }

    /**
     * Phone-only views; selectedInstallment must already be set, since its description is read
     * without a check. The picker listener gets the whole response, so it holds all the options
     * from this request.
     */
    void showSelectedInstallment(final GetInstallmentsResponse installments) {
        selectedInstallmentText.setText(selectedInstallment.description);
        selectedInstallmentText.setTextColor(Color.parseColor("#FF000000"));
        installmentFrame.setOnClickListener(new InstallmentPickerClickListener(this, installments));
    }

    /**
     * Tablet-only views. The container is emptied and rebuilt on each call. A row is highlighted
     * with the active radio image when its id equals selectedInstallmentId. Each row's listener
     * gets its own installment and the full response.
     */
    final void showInstallments(final GetInstallmentsResponse installments) {
        emptyInstallmentsText.setVisibility(View.GONE);
        installmentContainer.removeAllViews();

        for (Installment installment: installments.data.installments) {
            // Inflated with attachToRoot false so that the row gets the container's layout params;
            // it is then added explicitly below.
            View view = MainActivity.layoutInflater.inflate(R.layout.row_installment, installmentContainer, false);
            TextView description = (TextView) ButterKnife.findById(view, R.id.txtInstallmentDetail);
            ImageView imageView  = (ImageView) ButterKnife.findById(view, R.id.ivRadioInstallment);
            description.setText(installment.description);
            if (installment.id.equals(selectedInstallmentId)) {
                view.setBackgroundColor(Color.parseColor("#FFF9F9F9"));
                imageView.setImageResource(R.drawable.common_radio_active);
            } else {
                view.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                imageView.setImageResource(R.drawable.common_radio_passive);
            }
            view.setOnClickListener(new InstallmentItemClickListener(this, installment, installments));
            installmentContainer.addView(view);

            // Logs each added row's description at ASSERT priority.
            com.analytics.logging.Logger.log(Log.ASSERT, "Row added", installment.description);
        }
    }

    /**
     * -1 means no month was picked. Month and year share one warning text, and because isFormValid
     * short-circuits, a missing month stops the year check from running.
     */
    private Boolean validateExpiryMonth() {
        Boolean valid;
        if (!expiryMonth.equals(-1)) {
            valid = true;

            expiryMonthFrame.setBackgroundResource(R.drawable.button_rounded_white_stroke);
        } else {
            valid = false;

            CroutonHelper.showWarning("Lütfen son kullanma tarihini kontrol edin.", croutonLayout);
            expiryMonthFrame.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
        }
        return valid;
    }

    private Boolean validateExpiryYear() {
        Boolean valid;
        if (!expiryYear.equals(-1)) {
            valid = true;

            expiryYearFrame.setBackgroundResource(R.drawable.button_rounded_white_stroke);
        } else {
            valid = false;

            CroutonHelper.showWarning("Lütfen son kullanma tarihini kontrol edin.", croutonLayout);
            expiryYearFrame.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
        }
        return valid;
    }

    /**
     * Only a minimum of 3 characters is checked; longer codes pass here.
     */
    final Boolean validateSecurityCode() {
        Boolean valid;
        String code = securityCodeInput.getText().toString();
        if (code.length() >= 3) {
            valid = true;

            securityCodeFrame.setBackgroundResource(R.drawable.button_rounded_white_stroke);
        } else {
            valid = false;

            CroutonHelper.showWarning("Lütfen kredi kartı güvenlik kodunu kontrol edin.", croutonLayout);
            securityCodeFrame.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
        }
        return valid;
    }

    /**
     * Unlike the other validators, it changes no frame background and only shows the warning.
     */
    private Boolean validateTerms() {
        Boolean valid;
        if (termsAccepted) {
            valid = true;
        } else {
            valid = false;

            CroutonHelper.showWarning("Lütfen satış sözleşmesini okuyun ve onaylayın.", croutonLayout);
        }
        return valid;
    }

    /**
     * The keyboard is hidden first. On a phone, the address list replaces the main frame in a
     * back-stack entry named "PaymentFragment", so back returns here with the four slide
     * animations for enter, exit, pop enter and pop exit. On a tablet it opens as an overlay.
     */
    final void openAddresses() {
        MainActivity.instance.hideKeyboard();
        if (!AlretiaApp.isTablet) {
            // slide in a new fragment
            MainActivity.instance.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.slidingmenu_mainframe, new AddressesFragment())
                    .addToBackStack("PaymentFragment")
                    .commit();
        } else {
            MainActivity.instance.addOverlay(new AddressesFragment());
        }
    }

    final void openAddressForm() {
        MainActivity.instance.hideKeyboard();
        // editMode false opens the form for a new address rather than an edit.
        AddressEditFragment addressEdit = new AddressEditFragment();
        addressEdit.editMode = false;
        if (!AlretiaApp.isTablet) {
            // slide in a new fragment
            MainActivity.instance.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.slidingmenu_mainframe, addressEdit)
                    .addToBackStack("PaymentFragment")
                    .commit();
        } else {
            // On a tablet this uses replaceWithOverlay, not the addOverlay call that openAddresses
            // uses.
            MainActivity.instance.replaceWithOverlay(addressEdit);
        }
    }

    /**
     * Field initializers run in textual order during construction, before any method can run, so
     * this is set before showCheckout can pass it.
     */
    ApiCallback<GetInstallmentsResponse> installmentsCallback = new InstallmentsCallback(this);


    // listeners

    private View.OnClickListener sameAddressClickListener = new SameAddressClickListener(this);

    private View.OnClickListener acceptTermsClickListener = new AcceptTermsClickListener(this);

    private View.OnClickListener deliveryAddressClickListener = new AddressPickerClickListener(this);

    private View.OnClickListener invoiceAddressClickListener = new BillingAddressClickListener(this);

    private View.OnClickListener editAddressClickListener = new OpenAddressesClickListener(this);

    private View.OnClickListener addDiscountClickListener = new CouponClickListener(this);

    private View.OnClickListener purchaseClickListener = new PaymentSubmitListener(this);

    /**
     * The focus and editor listeners below, with the card watcher, are the ones onDestroyView
     * removes from the inputs.
     */
    View.OnFocusChangeListener creditCardFocusListener = new CardNumberFocusListener(this);

    View.OnClickListener expiryMonthClickListener = new ExpiryMonthClickListener(this);

    View.OnClickListener expiryYearClickListener = new ExpiryYearClickListener(this);

    View.OnFocusChangeListener securityCodeFocusListener = new SecurityCodeFocusListener(this);

    TextView.OnEditorActionListener securityCodeEditorListener = new EditorDoneListener(this);

    View.OnClickListener viewTermsClickListener = new ViewTermsClickListener(this);

    /**
     * Views shared by both layouts are bound first. The tablet-only and phone-only views are bound
     * after, so fields for the other layout stay null and must only be touched behind a
     * AlretiaApp.isTablet check.
     */
    private void bindViews(View container) {
        // The views common to both layouts are looked up without null checks, so each of these ids
        // must exist in both layout variants.
        titleText = (TextView) ButterKnife.findById(container, R.id.titleTV);

        croutonLayout = (FrameLayout) ButterKnife.findById(container, R.id.croutonLayout);

        deliveryAddressTitle = (TextView) ButterKnife.findById(container, R.id.txtDeliveryAddressTitle);
        editDeliveryAddressButton = (LinearLayout) ButterKnife.findById(container, R.id.btnEditDeliveryAddress);
        editDeliveryAddressText = (TextView) ButterKnife.findById(container, R.id.txtEditDeliveryAddress);
        selectedDeliveryAddressFrame = (FrameLayout) ButterKnife.findById(container, R.id.selectedDeliveryAddressFL);
        selectedDeliveryAddressText = (TextView) ButterKnife.findById(container, R.id.txtSelectedDeliveryAddress);

        sameAddressButton = (LinearLayout) ButterKnife.findById(container, R.id.btnAddressesSame);
        sameAddressText = (TextView) ButterKnife.findById(container, R.id.txtAddressesSameButton);
        sameAddressCheckbox = (ImageView) ButterKnife.findById(container, R.id.addressesSameCheckboxIV);

        invoiceAddressLayout = (LinearLayout) ButterKnife.findById(container, R.id.invoiceAddressLL);
        invoiceAddressTitle = (TextView) ButterKnife.findById(container, R.id.txtInvoiceAddressTitle);
        editInvoiceAddressButton = (LinearLayout) ButterKnife.findById(container, R.id.btnEditInvoiceAddress);
        editInvoiceAddressText = (TextView) ButterKnife.findById(container, R.id.txtEditInvoiceAddress);
        selectedInvoiceAddressFrame = (FrameLayout) ButterKnife.findById(container, R.id.selectedInvoiceAddressFL);
        selectedInvoiceAddressText = (TextView) ButterKnife.findById(container, R.id.txtSelectedInvoiceAddress);

        addDiscountButton = (FrameLayout) ButterKnife.findById(container, R.id.btnAddDiscount);
        addDiscountLayout = (LinearLayout) ButterKnife.findById(container, R.id.addDiscountLL);
        discountButtonText = (TextView) ButterKnife.findById(container, R.id.txtDiscountButton);
        removeDiscountFrame = (FrameLayout) ButterKnife.findById(container, R.id.removeDiscountFL);
        selectedDiscountText = (TextView) ButterKnife.findById(container, R.id.txtSelectedDiscount);

        cardNumberTitle = (TextView) ButterKnife.findById(container, R.id.txtCardNumberTitle);
        creditCardFrame = (FrameLayout) ButterKnife.findById(container, R.id.etCreditCardFL);
        creditCardInput = (EditText) ButterKnife.findById(container, R.id.etCreditCard);
        expiryDateTitle = (TextView) ButterKnife.findById(container, R.id.txtExpiryDateTitle);
        expiryMonthFrame = (FrameLayout) ButterKnife.findById(container, R.id.etExpiryMonthFL);
        expiryMonthInput = (EditText) ButterKnife.findById(container, R.id.etExpiryMonth);
        expiryYearFrame = (FrameLayout) ButterKnife.findById(container, R.id.etExpiryYearFL);
        expiryYearInput = (EditText) ButterKnife.findById(container, R.id.etExpiryYear);
        securityCodeFrame = (FrameLayout) ButterKnife.findById(container, R.id.etSecurityCodeFL);
        securityCodeTitle = (TextView) ButterKnife.findById(container, R.id.txtSecurityCodeTitle);
        securityCodeInput = (EditText) ButterKnife.findById(container, R.id.etSecurityCode);

        // The summary and purchase views are bound and styled on both layouts.
        installmentTitle = (TextView) ButterKnife.findById(container, R.id.txtInstallmentTitle);
        subtotalLayout = (FrameLayout) ButterKnife.findById(container, R.id.araToplamLL);
        subtotalTitle = (TextView) ButterKnife.findById(container, R.id.txtAraToplam);
        subtotalValue = (TextView) ButterKnife.findById(container, R.id.txtAraToplamVal);
        cargoDiscountLayout = (FrameLayout) ButterKnife.findById(container, R.id.cargoDiscountLL);
        cargoDiscountTitle = (TextView) ButterKnife.findById(container, R.id.txtCargoDiscount);
        cargoDiscountValue = (TextView) ButterKnife.findById(container, R.id.txtCargoDiscountVal);
        cargoLayout = (FrameLayout) ButterKnife.findById(container, R.id.cargoLL);
        cargoTitle = (TextView) ButterKnife.findById(container, R.id.txtCargo);
        cargoValue = (TextView) ButterKnife.findById(container, R.id.txtCargoVal);
        interestCostFrame = (FrameLayout) ButterKnife.findById(container, R.id.interestCostFL);
        interestCostTitle = (TextView) ButterKnife.findById(container, R.id.txtInterestCost);
        interestCostValue = (TextView) ButterKnife.findById(container, R.id.txtInterestCostVal);
        discountsLayout = (FrameLayout) ButterKnife.findById(container, R.id.discountsLL);
        discountsTitle = (TextView) ButterKnife.findById(container, R.id.txtDiscounts);
        discountsValue = (TextView) ButterKnife.findById(container, R.id.txtDiscountsVal);
        finalPriceTitle = (TextView) ButterKnife.findById(container, R.id.txtFinalPrice);
        finalPriceVal = (TextView) ButterKnife.findById(container, R.id.txtFinalPriceVal);
        acceptTermsButton = (LinearLayout) ButterKnife.findById(container, R.id.btnAcceptTerms);
        acceptTermsCheckbox = (ImageView) ButterKnife.findById(container, R.id.acceptTermsCheckboxIV);
        acceptTermsText = (TextView) ButterKnife.findById(container, R.id.txtAcceptTerms);
        finalPriceLayout = (FrameLayout) ButterKnife.findById(container, R.id.finalPriceLL);
        viewTermsButton = (ImageView) ButterKnife.findById(container, R.id.btnViewTerms);
        purchaseButton = (FrameLayout) ButterKnife.findById(container, R.id.purchaseButton);
        purchaseButtonText = (TextView) ButterKnife.findById(container, R.id.purchaseButtonTV);

        // set typefaces
        titleText.setTypeface(AppFonts.bold);
        deliveryAddressTitle.setTypeface(AppFonts.regular);
        editDeliveryAddressText.setTypeface(AppFonts.regular);
        selectedDeliveryAddressText.setTypeface(AppFonts.regular);
        sameAddressText.setTypeface(AppFonts.regular);
        invoiceAddressTitle.setTypeface(AppFonts.regular);
        editInvoiceAddressText.setTypeface(AppFonts.regular);
        selectedInvoiceAddressText.setTypeface(AppFonts.regular);
        discountButtonText.setTypeface(AppFonts.regular);
        cardNumberTitle.setTypeface(AppFonts.regular);
        creditCardInput.setTypeface(AppFonts.regular);
        expiryDateTitle.setTypeface(AppFonts.regular);
        expiryMonthInput.setTypeface(AppFonts.regular);
        expiryYearInput.setTypeface(AppFonts.regular);
        securityCodeTitle.setTypeface(AppFonts.regular);
        securityCodeInput.setTypeface(AppFonts.regular);
        subtotalTitle.setTypeface(AppFonts.regular);
        subtotalValue.setTypeface(AppFonts.regular);
        cargoTitle.setTypeface(AppFonts.regular);
        cargoValue.setTypeface(AppFonts.regular);
        interestCostTitle.setTypeface(AppFonts.regular);
        interestCostValue.setTypeface(AppFonts.regular);
        cargoDiscountTitle.setTypeface(AppFonts.regular);
        cargoDiscountValue.setTypeface(AppFonts.regular);
        discountsTitle.setTypeface(AppFonts.regular);
        discountsValue.setTypeface(AppFonts.regular);
        finalPriceTitle.setTypeface(AppFonts.bold);
        finalPriceVal.setTypeface(AppFonts.bold);
        purchaseButtonText.setTypeface(AppFonts.bold);
        acceptTermsText.setTypeface(AppFonts.regular);
        selectedDiscountText.setTypeface(AppFonts.regular);
        installmentTitle.setTypeface(AppFonts.regular);

        // The tablet branch binds the address detail lines and the inline installment list. The
        // phone branch binds the single installment picker row, so each side's fields stay null on
        // the other device.
        if (AlretiaApp.isTablet) {
            paymentAreaTitle = (TextView) ButterKnife.findById(container, R.id.txtPaymentAreaTitle);
            deliveryAddressDetail = (TextView) ButterKnife.findById(container, R.id.txtDeliveryAddressDetail);
            invoiceAddressDetail = (TextView) ButterKnife.findById(container, R.id.txtInvoiceAddressDetail);
            emptyInstallmentsText = (TextView) ButterKnife.findById(container, R.id.txtEmptyInstallments);
            installmentContainer = (LinearLayout) ButterKnife.findById(container, R.id.installmentContainerLL);

            paymentAreaTitle.setTypeface(AppFonts.regular);
            deliveryAddressDetail.setTypeface(AppFonts.regular);
            invoiceAddressDetail.setTypeface(AppFonts.regular);
            emptyInstallmentsText.setTypeface(AppFonts.regular);
        } else {
            installmentFrame = (FrameLayout) ButterKnife.findById(container, R.id.installmentFL);
            selectedInstallmentText = (TextView) ButterKnife.findById(container, R.id.selectedInstallmentTV);

            selectedInstallmentText.setTypeface(AppFonts.regular);
        }

        // set click listeners
        sameAddressButton.setOnClickListener(sameAddressClickListener);
        acceptTermsButton.setOnClickListener(acceptTermsClickListener);
        selectedDeliveryAddressFrame.setOnClickListener(deliveryAddressClickListener);
        selectedInvoiceAddressFrame.setOnClickListener(invoiceAddressClickListener);
        editDeliveryAddressButton.setOnClickListener(editAddressClickListener);
        editInvoiceAddressButton.setOnClickListener(editAddressClickListener);
        expiryMonthInput.setOnClickListener(expiryMonthClickListener);
        expiryYearInput.setOnClickListener(expiryYearClickListener);
        purchaseButton.setOnClickListener(purchaseClickListener);
        addDiscountButton.setOnClickListener(addDiscountClickListener);
        viewTermsButton.setOnClickListener(viewTermsClickListener);

        // focus and editor listeners for input fields
        creditCardInput.setOnFocusChangeListener(creditCardFocusListener);
        securityCodeInput.setOnFocusChangeListener(securityCodeFocusListener);
        securityCodeInput.setOnEditorActionListener(securityCodeEditorListener);

        // card number text watcher
        cardNumberWatcher = new CreditCardTextWatcher();
        creditCardInput.addTextChangedListener(cardNumberWatcher);
    }
}
