/*
 * Checks the rating prompt that follows an approved payment. Four stars send the user to the store
 * listing and mark the app as rated. After a rating, later purchases end on the payment result
 * screen with no prompt. The stub server's payment approval is switched on before each test and
 * off after it, because the flag is static and would otherwise carry into other tests.
 */
package com.alretia.android;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.overlays.RateFragment;
import com.alretia.stubserver.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateTest extends ShopperSteps {

    @Before
    public void approve() {
        ShopServer.setPaymentApproved(true);
    }

    @After
    public void declineAgain() {
        ShopServer.setPaymentApproved(false);
    }

    private static int star(Fragment rate, int id) {
        // Reads which drawable resource the star ImageView was created from, through its shadow,
        // so a full star and an empty star can be told apart by resource id.
        return shadowOf(((ImageView) rate.getView().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** From the result screen: home, a new piece in the basket, the cart, checkout, the form paid. */
    private static Fragment buyAgain(MainActivity main, Fragment approve) {
        tap(approve, R.id.btnBackToMain);
        // putInBasket sends matrixId / 1000 as the product id, so 2032003 adds one piece of
        // product 2032 in size 2032003.
        putInBasket(2032003);
        tap(openCart(main), R.id.purchaseButton);
        // Returns the new result screen, which the caller keeps so that the next round can tap its
        // back button.
        return pay(top(main), "4111111111111111");
    }

    @Test
    public void fourStarsOpenTheStorePage() {
        MainActivity main = (MainActivity) launch();
        // 3011102 puts product 3011 in the basket of a new customer with saved addresses; pay
        // returns the result screen, but the rate prompt is what sits on top.
        pay(toPaymentForm(main, true, 3011102), "4111111111111111");
        Fragment rate = top(main);
        assertTrue(rate instanceof RateFragment);

        // Done with no star picked only shows the prompt dialog and keeps the fragment open.
        tap(rate, R.id.btnDone);
        assertEquals("Lütfen vermek istediğiniz yıldızlara basarak seçiniz.", dialog().getContentView().getText().toString());
        tap(rate, R.id.star4);
        // Stars fill up to the one tapped: star 4 is full and star 5 is still empty.
        assertEquals(R.drawable.rate_star_full, star(rate, R.id.star4));
        assertEquals(R.drawable.rate_star, star(rate, R.id.star5));
        tap(rate, R.id.btnDone);

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.alretia.android", store.getDataString());
        assertFalse(rate.isAdded());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("UserDidRateApp", false));
    }

    @Test
    public void onceRatedTheAppIsNotAskedAgain() {
        MainActivity main = (MainActivity) launch();
        Fragment approve = pay(toPaymentForm(main, true, 2032003), "4111111111111111");
        // Remind later closes the first prompt without a rating, so the second purchase asks
        // again.
        tap(top(main), R.id.btnRemindLater);

        approve = buyAgain(main, approve);
        Fragment rate = top(main);
        assertTrue(rate instanceof RateFragment);
        tap(rate, R.id.star2);
        tap(rate, R.id.btnDone);
        // Two stars end with the thank-you dialog rather than the store, yet they still count as a
        // rating for the next purchase.
        assertEquals("Oyunuz başarı ile kaydedilmiştir.", dialog().getContentView().getText().toString());

        approve = buyAgain(main, approve);
        // On the third purchase the success layout shows and the result screen stays on top, with
        // no RateFragment over it.
        assertTrue(approve.getView().findViewById(R.id.paymentSuccessLL).isShown());
        assertEquals(approve, top(main));
    }
}
