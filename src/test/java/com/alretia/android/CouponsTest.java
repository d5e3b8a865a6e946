/*
 * Drives a logged-in customer's discount-coupons page through the UI under Robolectric.
 * openCoupons() taps the coupons row in the main-frame fragment, settles, checks that the same
 * frame now holds the coupons page, and returns that page's view. The tests then read either the
 * gift-card rows or the empty state. One account owns two cards and another owns none; for the
 * second, the empty-state button must lead back to the home page with the back stack emptied.
 */
package com.alretia.android;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.HomepageFragment;
import com.alretia.android.fragments.loggedin.DiscountCouponsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends AppHost {

    @Test
    public void theCustomersGiftCardsAreListed() {
        // LoginTest.openAccount logs in and returns the activity, so the cards listed depend on
        // what the test server holds for this account.
        View page = openCoupons(LoginTest.openAccount("ayse@alretia.example", "Deneme123"));

        ViewGroup cards = (ViewGroup) page.findViewById(R.id.giftCardsContainer);
        assertEquals(2, cards.getChildCount());
        // values() strips the field labels, so each row reads as its kind label followed by its
        // amounts and its two dates. The second card has one amount fewer than the first.
        assertEquals("[İndirim Kupon Tutarı:, 25 TL, 150 TL, 01/11/2026, 31/01/2027]", values(cards.getChildAt(0)));
        assertEquals("[İndirim Kupon Oranı:, %10, 01/12/2026, 31/03/2027]", values(cards.getChildAt(1)));
        assertEquals(View.GONE, page.findViewById(R.id.noCouponsTV).getVisibility());
    }

    @Test
    public void withoutGiftCardsTheEmptyStateLeadsBackToShopping() {
        MainActivity main = LoginTest.openAccount("mehmet@alretia.example", "Parola456");
        View page = openCoupons(main);

        // The empty text is shown and the scrolling card area is gone, so only the empty state is
        // visible.
        assertTrue(page.findViewById(R.id.noCouponsTV).isShown());
        assertEquals(View.GONE, page.findViewById(R.id.mainSV).getVisibility());
        page.findViewById(R.id.emptyButtonFL).performClick();
        settle();
        // A back stack count of zero shows the button cleared the stack instead of pushing the
        // home page on top of the coupons page.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_contentframe) instanceof HomepageFragment);
    }

    private static View openCoupons(MainActivity main) {
        // The coupons row lives in the fragment of the main frame, not the content frame, and
        // after settle() that same frame is expected to hold the coupons page.
        main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe).getView().findViewById(R.id.myCouponsFL).performClick();
        settle();
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
        assertTrue(page instanceof DiscountCouponsFragment);
        return page.getView();
    }

    /** The texts a gift card shows, without the labels the layout carries. */
    private static String values(View card) {
        java.util.List<String> texts = shownTexts(card);
        // Drops texts ending in a colon, which are field labels, but keeps the one starting with
        // the kind word. Amounts and dates never end in ':', so they stay in order.
        texts.removeIf(t -> t.endsWith(":") && !t.startsWith("İndirim"));
        return texts.toString();
    }
}
