/*
 * Maps each app action to a fixed event name and passes it to count, the single place that calls
 * the tracking SDK's counter; only trackPurchase also stores a sale. Every call reads the context
 * held in MainActivity.appContext at that moment, so that field must be set before the first
 * event. Screen and page calls share the "screen " prefix, so trackPage("Sepet") and
 * trackScreen("Sepet") raise the same counter.
 */
package com.alretia.android.share;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Cart;
import com.alretia.android.models.ProductDetail;
import com.alretia.android.service.response.GetCheckoutResponse;
import com.dordatec.android.insider.TrackingSdk;

/**
 * Records the app's analytics events as event counts of the tracking SDK; a purchase is also
 * stored as its sale. Everything is sent with the session upload when the session ends.
 */
public class Analytics {

    static void count(String event) {
        TrackingSdk.incrementEventCount(event, MainActivity.appContext);
    }

    public static void trackEvent(String category) {
        count(category);
    }

    public static void trackEvent(String category, String action, String label) {
        // Category and action are joined by one space: category "cart" with action "open" is
        // counted as "cart open".
        count(category + " " + action);
    }

    public static void trackScreen() {
        // The unnamed screen is counted under "screen" alone, apart from every named screen's
        // "screen <name>" counter.
        count("screen");
    }

    public static void trackScreen(String screenName) {
        count("screen " + screenName);
    }

    public static void trackPage(String pageName) {
        trackScreen(pageName);
    }

    public static void trackDeepLink(String deepLink) {
        count("deep link");
    }

    public static void trackMaleClick() {
        count("male click");
    }

    public static void trackFemaleClick() {
        count("female click");
    }

    public static void trackBrandsClick() {
        count("brands click");
    }

    public static void trackBrand(String brandName) {
        count("brand");
    }

    public static void trackCategory(String categoryName) {
        count("category");
    }

    public static void trackReset() {
        count("reset");
    }

    public static void trackMaleTagOne() {
        count("male tag one");
    }

    public static void trackMaleTagThree() {
        count("male tag three");
    }

    public static void trackFemaleTagOne() {
        count("female tag one");
    }

    public static void trackFemaleTagThree() {
        count("female tag three");
    }

    public static void trackLogin() {
        count("login");
    }

    public static void trackRegister() {
        count("register");
    }

    public static void trackCart(Cart cart) {
        count("cart");
    }

    public static void trackAddToCart(ProductDetail productDetail) {
        count("add to cart");
    }

    public static void trackProductView(ProductDetail productDetail) {
        count("product view");
    }

    public static void trackCheckout(GetCheckoutResponse.CheckoutDetails checkoutDetails) {
        count("checkout");
    }

    public static void trackPurchase(GetCheckoutResponse.CheckoutDetails checkoutDetails, Cart cart, String orderId) {
        count("purchase");
        // The total is rounded to the nearest whole number before it is stored, so 149.5 is saved
        // as 150 and 149.49 as 149; orderId goes to the SDK as given.
        TrackingSdk.saveSale(MainActivity.appContext, orderId, Math.round(checkoutDetails.amountTotalPrice));
    }
}
