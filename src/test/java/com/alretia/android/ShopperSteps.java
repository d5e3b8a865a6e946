package com.alretia.android;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.payment.PaymentApproveFragment;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.CroutonHelper;

import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import retrofit.client.Response;

/**
 * The shopper's steps shared by the cart, checkout, payment and rate tests: a new customer of
 * their own on the shop server (so that baskets, orders and codes of one test do not reach
 * another), the basket filled as the product page fills it, and the taps from the cart to the
 * payment form.
 */
abstract class ShopperSteps extends AppHost {

    static final String PASSWORD = "Deneme123";
    private static int customers;

    /** A callback for a request whose reply the step does not need. */
    private static <T> ApiCallback<T> none() {
        // Only success is handled here; the step waits with settle instead of reading the reply.
        return new ApiCallback<T>() {
            @Override
            public void success(T reply, Response response) {
            }
        };
    }

    /** Registers a new customer (with the addresses "Ev" and then "İş" when asked) and returns the e-mail. */
    static String newCustomer(boolean withAddresses) {
        String email = "alici" + (++customers) + "-" + System.nanoTime() + "@alretia.example";
        HashMap<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("password", PASSWORD);
        body.put("firstName", "Zeynep");
        body.put("lastName", "Kaya");
        ApiClient.api.registerCustomer(body, none());
        // Registration must finish first, since addAddress looks up the guid by e-mail.
        settle();
        if (withAddresses) {
            // "Ev" is added before "İş".
            addAddress(email, "Ev", 34, 3401, "Moda Cad. No:3");
            addAddress(email, "İş", 6, 601, "Atatürk Bulvarı No:10");
        }
        return email;
    }

    private static void addAddress(String email, String tag, int city, int county, String text) {
        HashMap<String, String> body = new HashMap<>();
        body.put("customerGuid", server().customerGuid(email));
        body.put("tag", tag);
        body.put("name", "Zeynep");
        body.put("surname", "Kaya");
        body.put("text", text);
        body.put("cityId", String.valueOf(city));
        body.put("countyId", String.valueOf(county));
        body.put("postalCode", "34000");
        body.put("phone", "5321234567");
        ApiClient.api.postNewAddress(body, none());
        settle();
    }

    /** Puts one piece of a size into the current customer's basket, with the product page's request. */
    static void putInBasket(int matrixId) {
        HashMap<String, String> body = new HashMap<>();
        // The basket belongs to the current customer, which is the guest until a login.
        body.put("guid", Customer.current().guid);
        // The product id is the matrix id divided by 1000: 2032003 gives 2032.
        body.put("id", String.valueOf(matrixId / 1000));
        body.put("matrixId", String.valueOf(matrixId));
        body.put("qty", "1");
        ApiClient.api.addToCart(body, none());
        settle();
    }

    static Fragment content(MainActivity main) {
        // content is the frame of the home page and the cart; top is the frame of forms and
        // overlays.
        return main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_contentframe);
    }

    /** The fragment on top of the main frame (the one added last). */
    static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
    }

    /** Taps a view of the fragment by id. */
    static void tap(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        settle();
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the i-th row of the latest list dialog. */
    static void pick(int i) {
        ListView list = dialog().getListView();
        // performItemClick needs a row view, so the adapter builds one for position i; the id
        // passed is i as well.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        settle();
    }

    /** The requests the server received after the first n. */
    static java.util.List<String> requestsAfter(int n) {
        // n must not be more than the number of requests so far.
        java.util.List<String> all = server().requests();
        return all.subList(n, all.size());
    }

    static String crouton() {
        // Holds the text of the latest crouton shown.
        return CroutonHelper.text.getText().toString();
    }

    static void type(Fragment fragment, int id, String text) {
        ((EditText) fragment.getView().findViewById(id)).setText(text);
    }

    /** The basket button of the home page opens the cart. */
    static Fragment openCart(MainActivity main) {
        content(main).getView().findViewById(R.id.basketButton).performClick();
        settle();
        return content(main);
    }

    /** On the login form: e-mail and password typed, login tapped. */
    static void logIn(MainActivity main, String email) {
        Fragment login = top(main);
        type(login, R.id.edit_email, email);
        type(login, R.id.edit_password, PASSWORD);
        tap(login, R.id.btn_login);
    }

    /**
     * From the start to the payment form: a new customer, the guest's basket, the cart, checkout,
     * the login it asks for, and checkout again.
     */
    static Fragment toPaymentForm(MainActivity main, boolean withAddresses, int... matrixIds) {
        String email = newCustomer(withAddresses);
        for (int matrixId : matrixIds) {
            putInBasket(matrixId);
        }
        Fragment cart = openCart(main);
        // The first tap asks for a login, because the basket is a guest's; after the login, a
        // second tap on the same cart reaches the payment form.
        tap(cart, R.id.purchaseButton);
        logIn(main, email);
        tap(cart, R.id.purchaseButton);
        return top(main);
    }

    /** Types the card number and leaves the field, as the installments are fetched then. */
    static void enterCard(Fragment form, String number) {
        // The number is typed while the card field has focus, and focus then moves away; moving
        // focus is what fetches the installments, so this order must stay.
        form.getView().findViewById(R.id.etCreditCard).requestFocus();
        type(form, R.id.etCreditCard, number);
        form.getView().findViewById(R.id.etSecurityCode).requestFocus();
        settle();
    }

    /** Fills the payment form (the card and its first installment, 03 of three years on, CVC, contracts), submits it, returns the result screen. */
    static Fragment pay(Fragment form, String card) {
        enterCard(form, card);
        tap(form, R.id.etExpiryMonth);
        // Row 2 of the month list is 03; row 3 of the year list is three years on.
        pick(2);
        tap(form, R.id.etExpiryYear);
        pick(3);
        type(form, R.id.etSecurityCode, "123");
        tap(form, R.id.btnAcceptTerms);
        tap(form, R.id.purchaseButton);
        // The result screen is looked for among all fragments; null means it never appeared.
        for (Fragment f : form.getActivity().getSupportFragmentManager().getFragments()) {
            if (f instanceof PaymentApproveFragment) {
                return f;
            }
        }
        return null;
    }
}
