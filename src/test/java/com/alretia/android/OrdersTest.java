/*
 * Tests a logged-in customer's order history: the list of orders, an order's detail with its
 * totals and address dialogs, and the three-step cancellation, including rebuilding the activity
 * mid-flow. Navigation goes through the account page's orders entry. screen asserts which fragment
 * fills the main frame and returns its view, so each step fails at the first wrong page.
 */
package com.alretia.android;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.loggedin.CancelOrderStep1Fragment;
import com.alretia.android.fragments.loggedin.CancelOrderStep2Fragment;
import com.alretia.android.fragments.loggedin.CancelOrderStep3Fragment;
import com.alretia.android.fragments.loggedin.ProfileMainFragment;
import com.alretia.android.fragments.product.OrderDetailFragment;
import com.alretia.android.fragments.product.PreviousOrdersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppHost {

    @Test
    public void theHistoryOpensAnOrderWithItsTotalsAndAddresses() {
        MainActivity main = openOrders();
        RecyclerView grid = (RecyclerView) screen(main, PreviousOrdersFragment.class).findViewById(R.id.ordersTable);
        // The stub customer has two orders: position 1 is order 3001, delivered, and position 0 is
        // order 3002, which can be cancelled.
        assertEquals(2, grid.getAdapter().getItemCount());

        View detail = openOrder(main, grid, 1);
        assertEquals("3001", text(detail, R.id.txtOrderID));
        assertEquals("Teslim edildi", text(detail, R.id.txtOrderStatus));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.productsLL)).getChildCount());
        // The regex accepts either decimal separator, so "149,90 TL" and "149.90 TL" both pass
        // whatever the number formatting.
        assertTrue(text(detail, R.id.txtGrandTotalValue).matches("[0-9]+[.,][0-9]{2} TL"));
        // A delivered order shows no cancel button.
        assertEquals(View.GONE, detail.findViewById(R.id.btnCancelOrder).getVisibility());

        detail.findViewById(R.id.btnDeliveryAddress).performClick();
        // The address dialog puts the address title, the street line and the district and city on
        // separate lines.
        assertEquals("Ev\nModa Cad. No:12 D:5\nKadıköy / İstanbul", LoginTest.latestDialogContent());
        assertEquals("Teslimat Adresi", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        detail.findViewById(R.id.btnInvoiceAddress).performClick();
        assertEquals("Fatura Adresi", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    @Test
    public void aCancelableOrderIsCancelledInThreeSteps() {
        MainActivity main = openOrders();
        View detail = openOrder(main, (RecyclerView) screen(main, PreviousOrdersFragment.class).findViewById(R.id.ordersTable), 0);
        assertEquals("3002", text(detail, R.id.txtOrderID));
        detail.findViewById(R.id.btnCancelOrder).performClick();
        settle();

        View step1 = screen(main, CancelOrderStep1Fragment.class);
        assertEquals("Sipariş No: 3002", text(step1, R.id.txtOrderNumber));
        // Pressing next with no reason chosen gives a crouton, not a dialog, and the flow stays on
        // step one.
        assertEquals("Lütfen bir iptal nedeni seçiniz.", tapForMessage(step1, R.id.nextButton));
        step1.findViewById(R.id.selectReasonButton).performClick();
        MaterialDialog reasons = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("İptal Nedeni Seçiniz", reasons.getTitleView().getText().toString());
        ListView rows = reasons.getListView();
        // Clicks the row at position 1, the second reason. The cancel request below carries
        // ReasonId=2 for it.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        assertEquals("Yanlış ürün sipariş ettim", text(step1, R.id.txtSelectedReason));
        assertEquals("Lütfen iptal mesajını doldurunuz.", tapForMessage(step1, R.id.nextButton));
        ((EditText) step1.findViewById(R.id.etCancelMessage)).setText("Bedeni küçük geldi");
        step1.findViewById(R.id.nextButton).performClick();
        settle();

        // The system rebuilds the screen (after a rotation, for example) at step two and at step three.
        main = rebuilt(main);
        View step2 = screen(main, CancelOrderStep2Fragment.class);
        ViewGroup items = (ViewGroup) step2.findViewById(R.id.cancelItemsLL);
        assertEquals(2, items.getChildCount());
        assertEquals("İptal edilecek ürünü seçiniz.", tapForMessage(step2, R.id.nextButton));
        // Selects the first item row, which is what the step-two check asks for.
        items.getChildAt(0).performClick();
        int before = server().requests().size();
        step2.findViewById(R.id.nextButton).performClick();
        settle();

        View step3 = screen(main, CancelOrderStep3Fragment.class);
        assertEquals(View.VISIBLE, step3.findViewById(R.id.successLL).getVisibility());
        assertTrue(text(step3, R.id.messageTV).startsWith("İptal talebiniz alındı. 1 ürün iptal edildi"));
        String sent = server().requests().subList(before, server().requests().size()).toString();
        // The list of requests is the failure message, so a mismatch shows what was actually sent.
        assertTrue(sent, sent.contains("/api/orders/cancelorder?") && sent.contains("ReasonId=2") && sent.contains("OrderId=3002"));
        before = server().requests().size();
        // Recreating the activity on step three must show the same result without sending the
        // cancellation a second time.
        main = rebuilt(main);
        step3 = screen(main, CancelOrderStep3Fragment.class);
        assertTrue(text(step3, R.id.messageTV).startsWith("İptal talebiniz alındı. 1 ürün iptal edildi"));
        assertFalse(server().requests().subList(before, server().requests().size()).toString().contains("cancelorder"));

        step3.findViewById(R.id.doneButton).performClick();
        settle();
        // The done button clears the whole back stack instead of returning to step two.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        // When the order is reopened, its product rows show the cancelled status.
        View again = openOrder(main, (RecyclerView) screen(openOrdersAgain(main), PreviousOrdersFragment.class).findViewById(R.id.ordersTable), 0);
        assertTrue(shownTexts(again.findViewById(R.id.productsLL)).contains("İptal Edildi"));
    }

    private static MainActivity rebuilt(MainActivity main) {
        // recreate builds a new MainActivity; after settle, MainActivity.instance refers to it.
        main.recreate();
        settle();
        return MainActivity.instance;
    }

    private static MainActivity openOrders() {
        return openOrdersAgain(LoginTest.openAccount("ayse@alretia.example", "Deneme123"));
    }

    private static MainActivity openOrdersAgain(MainActivity main) {
        // The account page is opened only when it is not already in front, so this works both
        // right after login and after the cancel flow.
        if (!(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof ProfileMainFragment)) {
            main.findViewById(R.id.loginAreaLL).performClick();
            settle();
        }
        main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe).getView().findViewById(R.id.myOrdersFL).performClick();
        settle();
        return main;
    }

    /** Taps the i-th card of the history grid and returns the detail screen. */
    private static View openOrder(MainActivity main, RecyclerView grid, int i) {
        // Views have no size in this test environment, and an unlaid RecyclerView has no view
        // holders to return. Measuring and laying it out at 1080 by 1920 binds the visible cards
        // first.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        settle();
        return screen(main, OrderDetailFragment.class);
    }

    private static View screen(MainActivity main, Class<? extends Fragment> type) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
        // The failure message names the fragment that is actually shown.
        assertTrue(String.valueOf(shown), type.isInstance(shown));
        return shown.getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Taps a button that is expected to be refused and returns the crouton text it produces.
     */
    private static String tapForMessage(View screen, int button) {
        screen.findViewById(button).performClick();
        settle();
        return LoginTest.crouton(screen.findViewById(R.id.croutonLayout));
    }
}
