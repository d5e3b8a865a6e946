/*
 * Checks the checkout payment step against a stub shop server whose bank approval stays off unless
 * a test turns it on. It covers a decline, a direct approval, two 3-D Secure flows driven through
 * a WebView's JavaScript bridge, and the buttons on the result page. The steps toPaymentForm, pay,
 * tap, top and content are inherited. Each test reads the resulting PaymentApproveFragment and the
 * server's order and basket counts for Customer.current().
 */
package com.alretia.android;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.extensions.ThreeDSecureHtmlHandler;
import com.alretia.android.fragments.HomepageFragment;
import com.alretia.android.fragments.payment.CartFragment;
import com.alretia.android.fragments.payment.PaymentApproveFragment;
import com.alretia.android.models.Customer;
import com.alretia.android.overlays.RateFragment;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetOrderSummaryResponse;
import com.alretia.stubserver.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends ShopperSteps {

    @After
    public void declineAgain() {
        // The approval switch is static on ShopServer, so it is reset after every test to keep an
        // approval from carrying into the next one.
        ShopServer.setPaymentApproved(false);
    }

    /**
     * Written by the callback in lastOrderNumber and read after settle has run that callback.
     */
    private static String orderNumber;

    /** The number of the customer's last order, as the account page asks for it. */
    private static String lastOrderNumber() {
        // Only success sets orderNumber. On a failed call, the method returns whatever an earlier
        // call left, or null.
        ApiClient.api.getLastOrderSummary(Customer.current().guid, new ApiCallback<GetOrderSummaryResponse>() {
            @Override
            public void success(GetOrderSummaryResponse r, Response response) {
                orderNumber = String.valueOf(r.data.orderId);
            }
        });
        settle();
        return orderNumber;
    }

    private static long rateOverlays(MainActivity main) {
        // Counts the rating overlays among all fragments the activity holds, including ones not in
        // the main frame.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RateFragment).count();
    }

    @Test
    public void theBankDeclinesByDefault() {
        MainActivity main = (MainActivity) launch();

        Fragment approve = pay(toPaymentForm(main, true, 1041001), "4111111111111111");

        assertTrue(approve instanceof PaymentApproveFragment);
        assertEquals(Arrays.asList("Ödeme Başarısız",
                "Kart bilgilerinizin doğrulanamaması sebebiyle işleminize devam edilememektedir.",
                "Detaylı bilgi için bankanız ile iletişim kurmanızı rica ederiz.", "Sepete Dön"),
                shownTexts(approve.getView().findViewById(R.id.paymentFailureLL)));
        // A decline creates no order and leaves the single basket item in place.
        assertEquals(0, server().orderCount(Customer.current().guid));
        assertEquals(1, server().basketQty(Customer.current().guid));
    }

    @Test
    public void anApprovedPaymentMakesTheOrder() {
        ShopServer.setPaymentApproved(true);
        MainActivity main = (MainActivity) launch();

        Fragment approve = pay(toPaymentForm(main, true, 4012102), "4111111111111111");

        assertEquals(1, server().orderCount(Customer.current().guid));
        // The success text has to match the number the server reports as this customer's last
        // order.
        assertEquals("Sipariş No : " + lastOrderNumber(),
                ((TextView) approve.getView().findViewById(R.id.paymentSuccessTV1)).getText().toString());
        assertTrue(approve.getView().findViewById(R.id.paymentSuccessLL).isShown());
        assertEquals(0, server().basketQty(Customer.current().guid));
        // The local basket count is cleared along with the server's basket.
        assertEquals(0, (int) Customer.current().itemsInBasket);
        // A successful order puts exactly one rating overlay on screen.
        assertEquals(1, rateOverlays(main));
    }

    @Test
    public void aThreeDSecureCardGoesThroughTheBankPage() {
        ShopServer.setPaymentApproved(true);
        MainActivity main = (MainActivity) launch();

        Fragment approve = pay(toPaymentForm(main, true, 3022102), "4508000000000000");
        WebView bank = (WebView) approve.getView().findViewById(R.id.webView3ds);
        ShadowWebView browser = shadowOf(bank);
        assertTrue(bank.isShown());
        // A 3-D Secure card loads the bank's HTML into the WebView, and no order exists yet at
        // this point.
        String page = browser.getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("3D Secure Doğrulama"));
        assertEquals(0, server().orderCount(Customer.current().guid));

        // The browser's part: the page has loaded, the client asks for its HTML, the page hands it over.
        int sent = server().requests().size();
        // No page script runs here, so the test signals the page load itself. The client answers
        // by loading a javascript: URL that hands the page HTML to the HTMLOUT interface.
        browser.getWebViewClient().onPageFinished(bank, "about:blank");
        assertTrue(browser.getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML("));
        ThreeDSecureHtmlHandler bridge = (ThreeDSecureHtmlHandler) browser.getJavascriptInterface("HTMLOUT");
        // A page that lacks one of the bank's fields is not forwarded.
        bridge.processHTML(page.replaceFirst("<input[^>]*name=\"cvc2\"[^>]*>", ""));
        assertFalse(requestsAfter(sent).contains("POST /api/checkout/paymentapprove3dconfirm"));
        bridge.processHTML(page);
        // settle lets the confirm request and its result screen finish before the checks.
        settle();

        assertTrue(requestsAfter(sent).contains("POST /api/checkout/paymentapprove3dconfirm"));
        assertEquals(1, server().orderCount(Customer.current().guid));
        assertEquals("Sipariş No : " + lastOrderNumber(),
                ((TextView) approve.getView().findViewById(R.id.paymentSuccessTV1)).getText().toString());
    }

    @Test
    public void aYkbCardConfirmsWithTheBankPackets() {
        ShopServer.setPaymentApproved(true);
        MainActivity main = (MainActivity) launch();

        Fragment approve = pay(toPaymentForm(main, true, 4011104), "4506000000000000");
        WebView bank = (WebView) approve.getView().findViewById(R.id.webView3ds);
        ShadowWebView browser = shadowOf(bank);
        int sent = server().requests().size();
        browser.getWebViewClient().onPageFinished(bank, "about:blank");
        ThreeDSecureHtmlHandler bridge = (ThreeDSecureHtmlHandler) browser.getJavascriptInterface("HTMLOUT");
        String page = browser.getLastLoadDataWithBaseURL().data;
        // The YKB flow follows the same pattern, but the field it requires is Sign and it confirms
        // through its own endpoint.
        bridge.processHTML(page.replaceFirst("<input[^>]*name=\"Sign\"[^>]*>", ""));
        assertFalse(requestsAfter(sent).contains("POST /api/checkout/PaymentApprove3dykbconfirm"));
        bridge.processHTML(page);
        settle();

        assertTrue(requestsAfter(sent).contains("POST /api/checkout/PaymentApprove3dykbconfirm"));
        assertEquals(1, server().orderCount(Customer.current().guid));
        assertTrue(approve.getView().findViewById(R.id.paymentSuccessLL).isShown());
    }

    @Test
    public void fromTheResultBackToTheCartOrHome() {
        MainActivity main = (MainActivity) launch();
        Fragment approve = pay(toPaymentForm(main, true, 4021103), "4111111111111111");

        // Going back to the cart closes the result overlay, so nothing is left on top and the cart
        // is in the main frame.
        tap(approve, R.id.btnBackToCart);
        assertEquals(null, top(main));
        Fragment cart = content(main);
        assertTrue(cart instanceof CartFragment);

        ShopServer.setPaymentApproved(true);
        tap(cart, R.id.purchaseButton);
        // The purchase button leads straight to the payment form, so pay runs on the top fragment.
        approve = pay(top(main), "4111111111111111");
        // An approved payment also opens the rating overlay on top; remind-later closes it before
        // the back-to-main button is tapped.
        tap(top(main), R.id.btnRemindLater);
        tap(approve, R.id.btnBackToMain);

        assertEquals(null, top(main));
        assertTrue(content(main) instanceof HomepageFragment);
    }
}
