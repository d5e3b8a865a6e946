/*
 * Robolectric tests drive MainActivity in its tablet layout through clicks and direct activity
 * calls, then check which fragment each frame holds and what its views show. The frames checked
 * are the content frame, the menu and cart drawer frames, and the overlay content frame, with
 * top(main) giving the fragment shown on top. Time never moves on its own. slide, frames and the
 * inherited settle step the main looper by hand, so a drawer state or a reply is checked only
 * after one of them has run. checkoutFromTheDrawer chains a product page, the cart drawer and an
 * overlay login to reach the payment form for two tests. Basket quantities and sent requests are
 * read back from server() as well as from the screen.
 */
package com.alretia.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.BrandsFragment;
import com.alretia.android.fragments.HomepageFragment;
import com.alretia.android.fragments.TabletOverlayFragment;
import com.alretia.android.fragments.about.AboutFragment;
import com.alretia.android.fragments.about.StaticContentFragment;
import com.alretia.android.fragments.loggedin.ProfileMainFragment;
import com.alretia.android.fragments.loggedout.LoginFragment;
import com.alretia.android.fragments.loggedout.SignupFormFragment;
import com.alretia.android.fragments.payment.CartFragment;
import com.alretia.android.fragments.payment.PaymentFragment;
import com.alretia.android.fragments.product.OrderDetailFragment;
import com.alretia.android.fragments.product.PreviousOrdersFragment;
import com.alretia.android.fragments.product.ProductDetailFragment;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.models.Brand;
import com.alretia.android.models.Customer;
import com.alretia.android.overlays.SizeSelectOverlay;
import com.alretia.android.share.SearchState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tablet form (sw600dp): drawer menu, cart drawer, overlay host, brand grid, installments list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class TabletTest extends ShopperSteps {

    /** Each test is a new process: no gender is left in the search from an earlier test's link. */
    @Test
    public void startsWithTheMenuAndTheCartInDrawers() {
        MainActivity main = (MainActivity) launch();
        // One DrawerLayout holds both drawers: Gravity.LEFT is the menu and Gravity.RIGHT the
        // cart, as the asserts below read them.
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.slidingmenu_mainframe);
        assertTrue(content(main) instanceof HomepageFragment);
        assertTrue(fragment(main, R.id.slidingmenu_cartframe) instanceof CartFragment);

        // Each drawer call only starts an animation, so every isDrawerOpen check follows a slide()
        // that runs it to its end.
        main.toggleMenu();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        main.showBasket();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // After setMenuEnabled(true) and a full slide the left drawer is closed, so enabling the
        // menu does not open it.
        main.setMenuEnabled(true);
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void aListLinkOpensTheProductList() {
        // The link's query sets f_c1=2 and f_b=4, and the list must then show the exact text "6
        // ürün", a count that depends on the server's data for that pair.
        MainActivity main = (MainActivity) launch(new Intent(Intent.ACTION_VIEW, Uri.parse("alretia://list/?f_c1=2&f_b=4")));
        assertTrue(content(main) instanceof ProductListFragment);
        assertTrue(shownTexts(content(main).getView()).contains("6 ürün"));
    }

    @Test
    public void theHomeShowsThreeBrandColumnsAndABrandsButton() {
        MainActivity main = (MainActivity) launch();
        View home = content(main).getView();
        // On the home first shown, each of the three popular-brand columns must hold exactly one
        // child.
        int[] columns = {R.id.popularBrandColumn1, R.id.popularBrandColumn2, R.id.popularBrandColumn3};
        for (int column : columns) {
            assertEquals(1, ((LinearLayout) home.findViewById(column)).getChildCount());
        }
        // the male home's two brands take two columns; back on the female one, the third shows again
        home.findViewById(R.id.maleButton).performClick();
        // settle() lets the male home load before the third column is checked.
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.popularBrandColumn3).getVisibility());
        home.findViewById(R.id.femaleButton).performClick();
        // No settle() comes between this click and the check, so the third column must be shown
        // again at once; isShown also needs every ancestor to be visible.
        assertTrue(home.findViewById(R.id.popularBrandColumn3).isShown());

        home.findViewById(R.id.brandsButton).performClick();
        settle();
        assertTrue(content(main) instanceof BrandsFragment);
    }

    @Test
    public void aBrandsProductsFillTheGridBesideTheList() {
        MainActivity main = (MainActivity) launch();
        main.showBrands();
        settle();
        View brands = content(main).getView();
        TextView info = (TextView) brands.findViewById(R.id.txtInfo);
        // Before any brand is picked, the info line shows the prompt to pick one.
        assertEquals("Lütfen ürünlerini görmek istediğiniz markayı seçiniz.", info.getText().toString());
        StickyListHeadersListView list = (StickyListHeadersListView) brands.findViewById(R.id.brandsLV);
        RecyclerView grid = (RecyclerView) brands.findViewById(R.id.recyclerView);

        // The request count taken before the click marks where this test's own requests start in
        // the server log.
        int before = server().requests().size();
        // The click goes to the ListView wrapped by the sticky-header list, with a null view and
        // position and id 0, so only the item listener runs.
        list.getWrappedList().performItemClick(null, 0, 0);
        frames();
        // Scrolling 5000 px after the first page has loaded reaches the grid's end, which must ask
        // for a second page: the joined request strings must hold both PageIndex=1 and PageIndex=2
        // for f_b=4.
        grid.scrollBy(0, 5000);
        settle();
        String sent = server().requests().subList(before, server().requests().size()).toString();
        assertTrue(sent, sent.contains("f_b=4&PageIndex=1") && sent.contains("f_b=4&PageIndex=2"));
        assertTrue(grid.getAdapter().getItemCount() > 0);
        // After the two pages the grid holds every result, because its item count must equal the
        // totalCount kept in SearchState.
        assertEquals((int) SearchState.getInstance().totalCount, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, info.getVisibility());

        // The position comes from the sticky list's adapter and is passed unchanged to the wrapped
        // list, so both must index brands alike. The loop has no bound, so the brand must be
        // listed.
        int poyraz = 0;
        while (!((Brand) list.getAdapter().getItem(poyraz)).name.equals("Poyraz")) {
            poyraz++;
        }
        list.getWrappedList().performItemClick(null, poyraz, poyraz);
        frames();
        // A brand with nothing on sale empties the grid and brings the info line back with the
        // no-products message.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertTrue(info.isShown());
        assertEquals("Bu markaya ait şu anda satışta olan ürün bulunamadı. Lütfen başka bir marka seçin.", info.getText().toString());
    }

    /**
     * The "+land" qualifier is added to the class's sw600dp, so this test runs as a landscape
     * tablet.
     */
    @Test
    @Config(qualifiers = "+land")
    public void theDetailHidesThePictureArrowsInLandscapeAndAsksForTheSizeInAnOverlay() {
        ProductDetailFragment detail = ProductDetailTest.openProduct(101, "Çiçekli Midi");
        MainActivity main = MainActivity.instance;
        assertEquals(View.GONE, detail.getView().findViewById(R.id.prevImageFL).getVisibility());
        assertEquals(View.GONE, detail.getView().findViewById(R.id.nextImageFL).getVisibility());

        // Adding to the cart with no size chosen puts the size overlay on top.
        ProductDetailTest.click(detail, R.id.btnAddToCart);
        assertTrue(top(main) instanceof SizeSelectOverlay);
        ProductDetailTest.tap(top(main).getView(), "M");
        // Applying size M closes the overlay and must leave a quantity of 1 in the server's basket
        // for the current customer's guid.
        tap(top(main), R.id.applyButton);
        assertFalse(top(main) instanceof SizeSelectOverlay);
        assertEquals(1, server().basketQty(Customer.current().guid));
    }

    @Test
    public void addingToTheCartOpensTheCartDrawerWithTheLine() {
        ProductDetailFragment detail = ProductDetailTest.openProduct(209, "Çelik Kol Saati");
        MainActivity main = MainActivity.instance;
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.slidingmenu_mainframe);
        ProductDetailTest.click(detail, R.id.btnAddToCart);
        // The add itself opens the right drawer, and slide() lets that finish.
        slide(drawer);

        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        List<String> cart = shownTexts(fragment(main, R.id.slidingmenu_cartframe).getView());
        assertTrue(cart.toString(), cart.contains("Çelik Kol Saati"));
        // backToShoppingLL in the cart fragment closes the right drawer again.
        tap(fragment(main, R.id.slidingmenu_cartframe), R.id.backToShoppingLL);
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void checkoutFromTheDrawerShowsTheAddressDetailsAndTheInstallmentsList() {
        Fragment form = checkoutFromTheDrawer();
        // The address detail is two lines joined by "\n": the street line, then county / city.
        assertEquals("Atatürk Bulvarı No:10\nÇankaya / Ankara", text(form, R.id.txtDeliveryAddressDetail));
        tap(form, R.id.selectedDeliveryAddressFL);
        // pick(0) takes the first entry of the list that the tap opens. Both the delivery and the
        // invoice details then start with the picked street line, so one pick sets both.
        pick(0);
        assertTrue(text(form, R.id.txtDeliveryAddressDetail).startsWith("Moda Cad. No:3\n"));
        assertTrue(text(form, R.id.txtInvoiceAddressDetail).startsWith("Moda Cad. No:3\n"));

        // Entering the card number must fill the installment list and hide its empty text.
        enterCard(form, "4111111111111111");
        ViewGroup installments = (ViewGroup) form.getView().findViewById(R.id.installmentContainerLL);
        assertTrue(installments.getChildCount() > 1);
        assertFalse(form.getView().findViewById(R.id.txtEmptyInstallments).isShown());
        // Row index 2 is the 3-installment option. Clicking it must mark its radio active and set
        // the final price. The total stays 926,90 because 308,97 is 926,90 / 3 = 308,966… rounded
        // to two places, although 3 × 308,97 would give 926,91.
        installments.getChildAt(2).performClick();
        assertEquals("3 Taksit x 308,97 TL = 926,90 TL", ((TextView) installments.getChildAt(2).findViewById(R.id.txtInstallmentDetail)).getText().toString());
        // Robolectric's drawable shadow reports the resource id the drawable was made from, which
        // tells the active radio from the inactive one.
        assertEquals(R.drawable.common_radio_active, shadowOf(((ImageView) installments.getChildAt(2).findViewById(R.id.ivRadioInstallment)).getDrawable()).getCreatedFromResId());
        assertEquals("926,90 TL", text(form, R.id.txtFinalPriceVal));
    }

    @Test
    public void aDeclinedPaymentGoesBackToTheCartDrawer() {
        // pay() with this card number must end on a result fragment that offers btnBackToCart.
        Fragment result = pay(checkoutFromTheDrawer(), "4111111111111111");
        MainActivity main = MainActivity.instance;
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.slidingmenu_mainframe);
        tap(result, R.id.btnBackToCart);
        slide(drawer);
        // The back-to-cart tap must remove the result fragment and reopen the right drawer with
        // the line still in the cart.
        assertFalse(result.isAdded());
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        assertTrue(shownTexts(fragment(main, R.id.slidingmenu_cartframe).getView()).contains("Çelik Kol Saati"));
    }

    /** A new customer with addresses; as a guest, the product page fills the cart drawer, its purchase button asks for the login in the overlay, and the login goes on to the payment form. */
    private static Fragment checkoutFromTheDrawer() {
        String email = newCustomer(true);
        ProductDetailFragment detail = ProductDetailTest.openProduct(209, "Çelik Kol Saati");
        MainActivity main = MainActivity.instance;
        ProductDetailTest.click(detail, R.id.btnAddToCart);
        // For a guest, the cart drawer's purchase button shows the login in the overlay content
        // frame.
        tap(fragment(main, R.id.slidingmenu_cartframe), R.id.purchaseButton);
        assertTrue(fragment(main, R.id.overlayContentFL) instanceof LoginFragment);
        logIn(main, email);
        Fragment form = top(main);
        // The fragment itself is the failure message, so a wrong screen names its class.
        assertTrue(String.valueOf(form), form instanceof PaymentFragment);
        return form;
    }

    @Test
    public void loginRegisterAndTheAccountOpenInTheOverlay() {
        MainActivity main = (MainActivity) launch();
        // The login area opens the overlay holding LoginFragment. The register and
        // already-registered buttons swap only the overlay's content.
        main.findViewById(R.id.loginAreaLL).performClick();
        settle();
        assertTrue(top(main) instanceof TabletOverlayFragment);
        assertTrue(fragment(main, R.id.overlayContentFL) instanceof LoginFragment);
        tap(top(main), R.id.btn_register);
        assertTrue(fragment(main, R.id.overlayContentFL) instanceof SignupFormFragment);
        tap(top(main), R.id.btn_alreadyregistered);
        assertTrue(fragment(main, R.id.overlayContentFL) instanceof LoginFragment);

        LoginTest.login(top(main).getView(), "ayse@alretia.example", "Deneme123");
        // A successful login closes the overlay, and the same login area then opens the profile
        // inside it.
        assertFalse(top(main) instanceof TabletOverlayFragment);
        main.findViewById(R.id.loginAreaLL).performClick();
        settle();
        assertTrue(fragment(main, R.id.overlayContentFL) instanceof ProfileMainFragment);
        tap(top(main), R.id.myOrdersFL);
        assertTrue(fragment(main, R.id.overlayContentFL) instanceof PreviousOrdersFragment);
        RecyclerView orders = (RecyclerView) top(main).getView().findViewById(R.id.ordersTable);
        // A RecyclerView makes view holders only during layout, so without this measure and layout
        // at 600 × 900 px there is no holder for position 0.
        orders.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 600, 900);
        // The first order opens its detail inside the overlay too.
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertTrue(top(main) instanceof TabletOverlayFragment);
        assertTrue(fragment(main, R.id.overlayContentFL) instanceof OrderDetailFragment);
    }

    @Test
    public void aboutAndItsPagesOpenInTheOverlay() {
        MainActivity main = (MainActivity) launch();
        // The menu fragment is reached through its frame without opening the left drawer.
        tap(fragment(main, R.id.slidingmenu_menuframe), R.id.aboutFL);
        assertTrue(top(main) instanceof TabletOverlayFragment);
        assertTrue(fragment(main, R.id.overlayContentFL) instanceof AboutFragment);

        tap(top(main), R.id.termsOfUseFL);
        Fragment page = fragment(main, R.id.overlayContentFL);
        assertTrue(page instanceof StaticContentFragment);
        assertEquals("Kullanım Koşulları", text(page, R.id.titleTV));

        // Tapping the overlay background must remove the overlay view and leave the back stack
        // empty.
        tap(top(main), R.id.backgroundFL);
        assertEquals(null, main.findViewById(R.id.overlayContentFL));
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        // The back key goes straight to onKeyUp. With no overlay left, the home must stay in the
        // content frame.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertTrue(fragment(main, R.id.slidingmenu_contentframe) instanceof HomepageFragment);
    }

    /** Runs the drawers' slide to its end, a frame at a time (the host draws no frames itself). */
    private static void slide(DrawerLayout drawer) {
        // 60 steps of 16 ms give about 0.96 s of looper time. computeScroll on each step moves the
        // drawer's settling scroll on by the time just passed.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Lets a second of frames pass (layout, and the scroll events it gives), then the replies arrive. */
    private static void frames() {
        // settle() runs before and after the one-second wait, so work posted during the wait also
        // runs before the checks.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    /**
     * Reads a TextView's text inside the fragment's view. The view and the id must exist and be a
     * TextView, or this throws.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Gives the fragment the support manager holds for that frame id, or null when the frame holds
     * none.
     */
    private static Fragment fragment(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentById(id);
    }
}
