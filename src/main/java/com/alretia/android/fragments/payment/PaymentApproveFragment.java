package com.alretia.android.fragments.payment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.logging.Logger;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.extensions.PaymentWebViewClient;
import com.alretia.android.extensions.ThreeDSecureHtmlHandler;
import com.alretia.android.models.Cart;
import com.alretia.android.models.Customer;
import com.alretia.android.models.Installment;
import com.alretia.android.models.PaymentInfo;
import com.alretia.android.overlays.RateFragment;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.CompletePurchaseResponse;
import com.alretia.android.service.response.Get3DSecureApproveResponse;
import com.alretia.android.service.response.GetCheckoutResponse;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment screen that submits the purchase as soon as its view is created. It then shows one of
 * four states: processing, failure, success or the 3-D Secure WebView. Callers must set
 * installment, paymentInfo, cart and checkoutDetails before it is shown, because onCreateView
 * reads them. The final price comes from installment.amountTotalPrice, not from checkoutDetails.
 */
public class PaymentApproveFragment extends Fragment {
    private View rootView;

    // For the price info labels
    TextView titleText;
    FrameLayout subtotalLayout, cargoLayout, discountsLayout, finalPriceLayout;
    TextView subtotalLabel, subtotalValue, cargoLabel, cargoValue, discountsLabel, discountsValue;
    TextView finalPriceLabel, finalPriceValue;

    // For the type of screen to show to user
    LinearLayout processingLayout, failureLayout, successLayout, threeDSLayout;

    // For the payment processing screen
    TextView processingInfoText;

    // For the payment failure screen
    TextView failureTitle, failureMessage1, failureMessage2;

    // For the payment success screen
    TextView successTitle, successOrderNo, successInfo;
    FrameLayout backToCartBtn;
    TextView backToCartText;
    FrameLayout backToMainBtn;
    TextView backToMainText;

    // For the 3D Secure screen
    WebView threeDSWebView;

    // The success & fail callback links we use
    String successUrl = "https://www.acme.example/3dSuccess";
    /**
     * Both URLs are sent as successUrl and failUrl with every purchase in submitPurchase.
     */
    String failUrl = "https://www.acme.example/3dFail";

    // Our callback object that does the server callback
    private ApiCallback<CompletePurchaseResponse> purchaseCallback;

    // We handle 3D Secure transactions inside a WebView
    PaymentWebViewClient webViewClient;
    /**
     * Exposed to the page's JavaScript under the name "HTMLOUT" in bindViews.
     */
    ThreeDSecureHtmlHandler htmlOutBridge;

    // We need these fields to keep track of a 3DS call
    String threeDSHtml;
    Boolean isYkb;
    /**
     * Reset to false in the constructor and in onCreateView. Whichever 3DS handler runs first sets
     * it to true, so later results from the page are ignored.
     */
    public Boolean threeDSHandled; // threeDSHandled der ki, 3DS sonucu sadece bir kere islenmeli.

    // We'll need this to submit transaction details back
    public Installment installment;
    public PaymentInfo paymentInfo;
    public Cart cart;
    public GetCheckoutResponse.CheckoutDetails checkoutDetails;

    /**
     * The purchase callback is created once per instance and keeps a reference to this fragment.
     */
    public PaymentApproveFragment()
    {
        super();

        this.purchaseCallback = new CompletePurchaseCallback(this);
        this.threeDSHandled = false;
    }

    // Called when fragment is first created
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate our payment approve layout
        rootView = inflater.inflate(R.layout.fragment_payment_approve, container, false);

        // Bind our fields to their respective views
        bindViews();

        // Klavyeyi kapat
        View focusedView = getActivity().getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, so the keyboard is hidden only if
        // one did.
        if (focusedView != null)
        {
            InputMethodManager imm = (InputMethodManager)MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

        // onCreateView can run again on the same instance, and a flag left true from an earlier
        // 3DS result would block the new one.
        threeDSHandled = false;

        // Processing odeme
        processingLayout.setVisibility(View.VISIBLE);
        // The processing layout must be showing before submitPurchase, because the callback is
        // what replaces it.
        failureLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        threeDSLayout.setVisibility(View.GONE);

        // Update price labels
        updatePriceLabels();

        // Submit purchase to server
        submitPurchase();

        return rootView;
    }

    // Updates all price labels depending on the CheckoutDetails we have
    private void updatePriceLabels()
    {
        // Araya toplam label ataması
        subtotalValue.setText(MainActivity.numberFormat.format(checkoutDetails.itemAmountPrice) + " " + checkoutDetails.currency);

        // Cargo label ataması
        if (checkoutDetails.discountShippingFeePrice > 0) {
            // A positive shipping discount replaces the fee amount with the discount description,
            // or with the fixed "Ücretsiz!" text when the description is null.
            cargoValue.setText(checkoutDetails.cargoDiscountDescriptions == null ? "Ücretsiz!" : checkoutDetails.cargoDiscountDescriptions);
        } else {
            cargoValue.setText(MainActivity.numberFormat.format(checkoutDetails.shippingFeePrice) + " " + checkoutDetails.currency);
        }

        // İndirimler label ataması
        if (checkoutDetails.discountAmountPrice > 0) {
            // The discounts row appears only for a positive amount. Zero or negative hides it.
            discountsLayout.setVisibility(View.VISIBLE);
            discountsValue.setText(MainActivity.numberFormat.format(checkoutDetails.discountAmountPrice) + " " + checkoutDetails.currency);
        } else {
            discountsLayout.setVisibility(View.GONE);
        }

        // Toplam Tutar label ataması
        finalPriceValue.setText(MainActivity.numberFormat.format(installment.amountTotalPrice) + " " + checkoutDetails.currency);
    }

    // Called to submit purchase to server
    private void submitPurchase() {
        // Every value is sent as a string. Address ids go through String.valueOf, and the card
        // fields are copied from paymentInfo as they are.
        HashMap<String,String> params = new HashMap<String, String>();

        params.put("customerGuid", Customer.current().guid);

        params.put("cardNumber", paymentInfo.cardNumber);
        params.put("expireYear", paymentInfo.expireYear);
        params.put("expireMonth", paymentInfo.expireMonth);
        params.put("cvc2", paymentInfo.cvc2);

        params.put("successUrl", successUrl);
        params.put("failUrl", failUrl);

        params.put("shipAddressId", String.valueOf(paymentInfo.shipAddressID));
        params.put("billAddressId", String.valueOf(paymentInfo.billAddressID));

        params.put("InstallmentId", paymentInfo.installmentID);

        params.put("couponCode", paymentInfo.couponCode);
        // The same fixed typeId is sent with both 3DS approval requests.
        params.put("typeId", "106001");

        // The answer arrives in CompletePurchaseCallback, which picks success, failure or the 3DS
        // page.
        ApiClient.api.completePurchase(params, this.purchaseCallback);
    }

    // Shows the 3D secure auth screen (via bank) inside an WebView
    final void showThreeDSWebView() {
        // Inform users
        failureLayout.setVisibility(View.GONE);
        // The 3DS layout is made visible before the HTML is loaded into its WebView.
        processingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        threeDSLayout.setVisibility(View.VISIBLE);

        // Load our 3DS html
        threeDSWebView.loadDataWithBaseURL(null, threeDSHtml, "text/html", "UTF-8", null);
    }

    // Called when 3DS params submitted
    // We make another api call to finish our purchase
    public void onThreeDSResult(final Map<String, String> parameters) {
        // All UI operations must be done on UI thread so we change context
        MainActivity.instance.runOnUiThread(new ThreeDSParamsRunnable(this, parameters));

    }

    /**
     * Sends the Ykb 3DS approval. It shares threeDSHandled with ThreeDSParamsRunnable, so only the
     * first of the two to run sends a request. Keys missing from p, such as "Sign", are sent as
     * null.
     */
    public void approve3DSecure(Map<String, String> p) {
        if (!threeDSHandled) {
            threeDSHandled = true;

            Logger.log(Log.ASSERT, "Received 3DS YKB Parameters: ", p.toString());

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("guid", Customer.current().guid);

            params.put("merchantPacket", p.get("MerchantPacket"));
            params.put("bankPacket", p.get("BankPacket"));
            params.put("sign", p.get("Sign"));

            params.put("typeId", "106001");

            ApiClient.api.paymentApprove3DSecureYKB(params, this.approve3DSCallback);
        }
    }

    /**
     * Created with the instance and shared by both 3DS approval paths.
     */
    ApiCallback<Get3DSecureApproveResponse> approve3DSCallback = new Approve3DSecureCallback(this);

    void trackPurchase(String orderId) {
        // Track analytics
        Analytics.trackPurchase(checkoutDetails, cart, orderId);
    }

    // Links our views to java objects
    private void bindViews() {
        // Info labels on our price grid
        titleText = (TextView)rootView.findViewById(R.id.titleTV);
        subtotalLayout = (FrameLayout)rootView.findViewById(R.id.araToplamLL);
        cargoLayout = (FrameLayout)rootView.findViewById(R.id.cargoLL);
        discountsLayout = (FrameLayout)rootView.findViewById(R.id.discountsLL);
        finalPriceLayout = (FrameLayout)rootView.findViewById(R.id.finalPriceLL);
        subtotalLabel = (TextView)rootView.findViewById(R.id.txtAraToplam);
        subtotalValue = (TextView)rootView.findViewById(R.id.txtAraToplamVal);
        cargoLabel = (TextView)rootView.findViewById(R.id.txtCargo);
        cargoValue = (TextView)rootView.findViewById(R.id.txtCargoVal);
        discountsLabel = (TextView)rootView.findViewById(R.id.txtDiscounts);
        discountsValue = (TextView)rootView.findViewById(R.id.txtDiscountsVal);
        finalPriceLabel = (TextView)rootView.findViewById(R.id.txtFinalPrice);
        finalPriceValue = (TextView)rootView.findViewById(R.id.txtFinalPriceVal);

        // The processing layout
        processingLayout = (LinearLayout)rootView.findViewById(R.id.paymentProcessingLL);
        processingInfoText = (TextView)rootView.findViewById(R.id.paymentProcessingInfoTV);

        // The failure layout
        failureLayout = (LinearLayout)rootView.findViewById(R.id.paymentFailureLL);
        successLayout = (LinearLayout)rootView.findViewById(R.id.paymentSuccessLL);
        failureTitle = (TextView)rootView.findViewById(R.id.txtPaymentFailureTV0);
        failureMessage1 = (TextView)rootView.findViewById(R.id.paymentFailureTV1);
        failureMessage2 = (TextView)rootView.findViewById(R.id.paymentFailureTV2);

        // The success layout
        successTitle = (TextView)rootView.findViewById(R.id.paymentSuccessTV0);
        successOrderNo = (TextView)rootView.findViewById(R.id.paymentSuccessTV1);
        successInfo = (TextView)rootView.findViewById(R.id.paymentSuccessTV2);
        backToCartBtn = (FrameLayout)rootView.findViewById(R.id.btnBackToCart);
        backToCartText = (TextView)rootView.findViewById(R.id.txtBackToCart);
        backToMainBtn = (FrameLayout)rootView.findViewById(R.id.btnBackToMain);
        backToMainText = (TextView)rootView.findViewById(R.id.txtBackToMainBtn);

        // The 3DS handling layout
        threeDSLayout = (LinearLayout)rootView.findViewById(R.id.payment3DSLL);
        threeDSWebView = (WebView)rootView.findViewById(R.id.webView3ds);

        // Apply fonts
        titleText.setTypeface(AppFonts.bold);
        subtotalLabel.setTypeface(AppFonts.regular);
        subtotalValue.setTypeface(AppFonts.regular);
        cargoLabel.setTypeface(AppFonts.regular);
        cargoValue.setTypeface(AppFonts.regular);
        cargoValue.setTypeface(AppFonts.regular);
        discountsLabel.setTypeface(AppFonts.regular);
        discountsValue.setTypeface(AppFonts.regular);
        finalPriceLabel.setTypeface(AppFonts.bold);
        finalPriceValue.setTypeface(AppFonts.bold);
        processingInfoText.setTypeface(AppFonts.bold);
        failureTitle.setTypeface(AppFonts.bold);
        failureMessage1.setTypeface(AppFonts.regular);
        failureMessage2.setTypeface(AppFonts.regular);
        successTitle.setTypeface(AppFonts.bold);
        successOrderNo.setTypeface(AppFonts.bold);
        successInfo.setTypeface(AppFonts.regular);
        backToCartText.setTypeface(AppFonts.bold);
        backToMainText.setTypeface(AppFonts.bold);

        // Attach click listeners
        backToCartBtn.setOnClickListener(backToCartListener);
        // Both listener fields are initializers that run before the constructor body, so they are
        // already set when bindViews runs, even though they are declared below it.
        backToMainBtn.setOnClickListener(backToMainListener);

        // And to webview
        this.htmlOutBridge = new ThreeDSecureHtmlHandler(this);
        this.webViewClient = new PaymentWebViewClient(this);
        // The HTMLOUT bridge can only be called from JavaScript, so JavaScript has to be enabled
        // for it to work.
        this.threeDSWebView.getSettings().setJavaScriptEnabled(true);
        this.threeDSWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.threeDSWebView.addJavascriptInterface(this.htmlOutBridge, "HTMLOUT");
        this.threeDSWebView.setWebViewClient(this.webViewClient);
    }

    // Called when passing back to cart
    View.OnClickListener backToCartListener = new BackToCartListener(this);

    // Called when user want to go back to beginning
    View.OnClickListener backToMainListener = new BackToMainListener(this);

    /**
     * The overlay is added on top of the main frame, not swapped in, so the result screen stays
     * beneath. The "RateOverlay" back stack entry lets Back dismiss it.
     */
    final void showRateOverlay() {
        // Show overlay with animation
        Fragment overlayFragment = new RateFragment();
        MainActivity.instance.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .add(R.id.slidingmenu_mainframe, overlayFragment)
                .addToBackStack("RateOverlay")
                .commit();
    }
}
