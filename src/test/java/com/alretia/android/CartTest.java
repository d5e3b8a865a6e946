/*
 * Tests the basket screen against the server's basket: the lines and totals the server reports,
 * quantity changes limited by stock, removal after a confirmation, the empty state, and the login
 * required before payment. Products are added by id before the cart is opened. The server's
 * basketQty is then read to confirm what each tap actually changed.
 */
package com.alretia.android;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.HomepageFragment;
import com.alretia.android.fragments.loggedout.LoginFragment;
import com.alretia.android.fragments.payment.CartFragment;
import com.alretia.android.fragments.payment.PaymentFragment;
import com.alretia.android.models.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends ShopperSteps {

    @Test
    public void showsTheLinesAndTotalsFromTheServer() {
        MainActivity main = (MainActivity) launch();
        putInBasket(1011003);
        putInBasket(1041001);

        Fragment cart = openCart(main);

        assertTrue(cart instanceof CartFragment);
        assertEquals("2", ((TextView) cart.getView().findViewById(R.id.basketCountTV)).getText().toString());
        assertTrue(shownTexts(cart.getView().findViewById(R.id.cartProductsContainer)).containsAll(Arrays.asList(
                "Lavinya", "Çiçekli Midi Elbise", "Kırmızı / M", "1 Adet", "Basic Bluz", "Siyah / XS")));
        // Subtotal 389,80 plus 9,90 shipping, minus 9,90 because the order is over 150 TL, leaves
        // a total of 389,80.
        assertEquals(Arrays.asList("Ara Toplam", "389,80 TL", "Kargo", "9,90 TL", "150 TL üzeri kargo bedava", "- 9,90 TL",
                "Toplam", "389,80 TL", "Satın Al"), shownTexts(cart.getView().findViewById(R.id.paymentFooterLL)));
    }

    @Test
    public void quantityGoesUpToTheStockAndDown() {
        MainActivity main = (MainActivity) launch();
        putInBasket(1011004);
        Fragment cart = openCart(main);

        tap(cart, R.id.btnQtyPlus);
        assertEquals("Sepetiniz Başarıyla Güncellendi", crouton());
        // The server's quantity for the current customer's guid confirms the increase was sent,
        // not only shown.
        assertEquals(2, server().basketQty(Customer.current().guid));
        assertTrue(shownTexts(cart.getView()).contains("2 Adet"));

        int sent = server().requests().size();
        // Stock is 2 for this product, so a third unit is refused in the app with a dialog and no
        // request.
        tap(cart, R.id.btnQtyPlus);
        assertEquals("Yetersiz Stok", dialog().getTitleView().getText().toString());
        assertEquals("Bu üründen sadece 2 adet mevcuttur.", dialog().getContentView().getText().toString());
        assertEquals(0, requestsAfter(sent).size());

        tap(cart, R.id.btnQtyMinus);
        assertEquals(1, server().basketQty(Customer.current().guid));
        assertTrue(shownTexts(cart.getView()).contains("1 Adet"));
    }

    @Test
    public void removesALineAfterTheConfirmation() {
        MainActivity main = (MainActivity) launch();
        putInBasket(1041001);
        Fragment cart = openCart(main);

        // The line is tapped before its delete button; the later delete tap is made without
        // tapping the line again.
        tap(cart, R.id.mainLL);
        tap(cart, R.id.btnDelete);
        assertEquals("Lavinya Basic Bluz isimli ürünü sepetinizden çıkartmak istediğinize emin misiniz?",
                dialog().getContentView().getText().toString());
        // Cancelling the confirmation must leave the server quantity at 1.
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        settle();
        assertEquals(1, server().basketQty(Customer.current().guid));

        tap(cart, R.id.btnDelete);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        settle();

        assertEquals(0, server().basketQty(Customer.current().guid));
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.emptyCartFL).getVisibility());
        // Once the last line is gone, the empty view shows and the customer's in-memory basket
        // count drops to 0.
        assertEquals(0, (int) Customer.current().itemsInBasket);
    }

    @Test
    public void anEmptyCartSendsTheShopperBackToShopping() {
        MainActivity main = (MainActivity) launch();
        // No product is added, so this cart opens empty.
        Fragment cart = openCart(main);

        assertEquals(Arrays.asList("Sepetiniz boş", "Sepetinizde henüz ürün bulunmuyor.", "Alışverişe Devam Et"),
                shownTexts(cart.getView().findViewById(R.id.emptyCartFL)));
        assertFalse(cart.getView().findViewById(R.id.paymentFooterLL).isShown());

        tap(cart, R.id.emptyCartButtonFL);

        assertTrue(content(main) instanceof HomepageFragment);
    }

    @Test
    public void aGuestLogsInFirstThenGoesOnToPayment() {
        MainActivity main = (MainActivity) launch();
        // newCustomer(true) returns the email that is used to log in below.
        String email = newCustomer(true);
        putInBasket(1041001);
        Fragment cart = openCart(main);

        tap(cart, R.id.purchaseButton);
        assertEquals("Üye girişi", dialog().getTitleView().getText().toString());
        assertEquals("Lütfen devam etmek için üye girişi yapın.", dialog().getContentView().getText().toString());
        // A guest's purchase tap shows the login dialog and puts the login fragment on top of the
        // cart.
        assertTrue(top(main) instanceof LoginFragment);

        logIn(main, email);
        assertTrue(Customer.current().isLoggedIn);
        // After logging in, top(main) returns null, so the second purchase tap is made on the cart
        // itself.
        assertEquals(null, top(main));
        tap(cart, R.id.purchaseButton);

        assertTrue(top(main) instanceof PaymentFragment);
        // The payment form follows a checkout GET carrying that customer's guid.
        assertTrue(server().requests().contains("GET /api/checkout?guid=" + server().customerGuid(email)));
    }
}
