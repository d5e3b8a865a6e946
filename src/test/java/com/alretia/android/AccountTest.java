/*
 * Robolectric tests of the logged-in account screen, reached through LoginTest.openAccount. One
 * reads the last-order panel and opens the order's detail from it. The other confirms logout and
 * checks that a fresh guest customer takes over.
 */
package com.alretia.android;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.loggedin.ProfileMainFragment;
import com.alretia.android.fragments.product.OrderDetailFragment;
import com.alretia.android.models.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppHost {

    @Test
    public void theLastOrderPanelOpensItsDetail() {
        MainActivity main = LoginTest.openAccount("ayse@alretia.example", "Deneme123");
        Fragment account = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
        assertTrue(account instanceof ProfileMainFragment);

        String panel = shownTexts(account.getView().findViewById(R.id.lastOrderLL)).toString();
        // The order has two products, as the detail's two rows show, so the panel names one and
        // adds "ve 1 ürün daha" for the rest.
        assertTrue(panel, panel.contains("08/12/2026") && panel.contains("Hazırlanıyor") && panel.contains("ve 1 ürün daha"));
        // Any run of digits, dots and commas passes, so a total written as "1.249,90" matches and
        // the exact number format is not pinned.
        assertTrue(panel, panel.matches(".*Toplam: [0-9.,]+ TL.*"));

        account.getView().findViewById(R.id.lastOrderLL).performClick();
        settle();
        Fragment detail = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
        assertTrue(detail instanceof OrderDetailFragment);
        assertEquals("3002", ((TextView) detail.getView().findViewById(R.id.txtOrderID)).getText().toString());
        assertEquals(2, ((android.view.ViewGroup) detail.getView().findViewById(R.id.productsLL)).getChildCount());
    }

    @Test
    public void logoutAsksThenLeavesAGuest() {
        MainActivity main = LoginTest.openAccount("ayse@alretia.example", "Deneme123");
        // The guid is saved before logout so that the guid of the new guest customer can be shown
        // to differ.
        String customer = Customer.current().guid;
        main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe).getView().findViewById(R.id.logoutFL).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Alretia üyeliğinizden çıkış yapmak isteğinize emin misiniz?", ask.getContentView().getText().toString());

        // Logout happens only after the positive button of the confirmation dialog.
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        settle();

        assertEquals("Başarıyla çıkış yapıldı.", LoginTest.latestDialogContent());
        assertFalse(Customer.current().isLoggedIn);
        assertNotEquals(customer, Customer.current().guid);
        // getString's default here is also "", so this passes whether the saved customer was
        // emptied or removed.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(main).getString("SavedCustomerJson", ""));
        // The header switching to "Üye Girişi" shows that the screen left the account view.
        assertEquals("Üye Girişi", ((TextView) main.findViewById(R.id.headerTV)).getText().toString());
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof ProfileMainFragment);
    }
}
