/*
 * Checks what launching the app leads to. A guest lands on the home page with its menu, and the
 * app stops at the update dialog when the stub server asks for a newer version. A saved customer
 * is reused without a new guest call, and the back key pops the stack before asking whether to
 * leave. The version test changes state on the shared stub server and restores it in a finally
 * block, so later tests start from version 1.0.
 */
package com.alretia.android;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.activities.SplashActivity;
import com.alretia.android.fragments.HomepageFragment;
import com.alretia.android.fragments.LeftMenuFragment;
import com.alretia.android.models.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppHost {

    @Test
    public void startsAsGuestOnTheHomePage() {
        Activity main = launch();

        assertTrue(main instanceof MainActivity);
        MainActivity activity = (MainActivity) main;
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_contentframe) instanceof HomepageFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_menuframe) instanceof LeftMenuFragment);
        // A guest guid is assigned on the first launch, and the basket count request carries it.
        String guid = Customer.current().guid;
        assertNotNull(guid);
        assertTrue(server().requests().contains("GET /api/basket/count?guid=" + guid));
        assertTrue(shownTexts(main.getWindow().getDecorView()).contains("POPÜLER MARKALAR"));
    }

    @Test
    public void anOldVersionStopsAtTheUpdateDialog() {
        // The app checks in as 1.0, so a minimum of 2.0 sends it to the update dialog.
        server().setMinimumVersion("2.0");
        int before = server().requests().size();
        try {
            Activity splash = launch();

            assertTrue(splash instanceof SplashActivity);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("Güncelleme Gerekiyor!", dialog.getTitleView().getText().toString());
            // The version check is the only request made, so nothing else starts before the user
            // updates.
            assertEquals("[GET /api/version/check/1.0]", server().requests().subList(before, server().requests().size()).toString());

            // No app on the device can open the download link: the app says so and stays up.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            assertEquals("Bağlantıyı açacak bir uygulama bulunamadı.", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored even when an assertion fails, because the server setting outlives this
            // test.
            server().setMinimumVersion("1.0");
        }
    }

    @Test
    public void aSavedCustomerSkipsTheGuestCall() {
        launch();
        String guid = Customer.current().guid;
        // Saving the customer before the second launch is what lets the app reuse the guid.
        Customer.current().saveCurrentCustomer(MainActivity.appContext);
        int before = server().requests().size();

        launch();

        assertEquals(guid, Customer.current().guid);
        // No guestcustomer request appears among those made by the second launch.
        assertFalse(server().requests().subList(before, server().requests().size()).toString().contains("guestcustomer"));
    }

    @Test
    public void backPopsTheStackThenAsksBeforeLeaving() {
        MainActivity main = (MainActivity) launch();
        main.showBrands();
        settle();
        // showBrands adds exactly one back stack entry.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());

        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_contentframe) instanceof HomepageFragment);

        // With the stack empty, back asks for confirmation instead of popping.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Emin misiniz?", dialog.getTitleView().getText().toString());
        TextView leave = dialog.getActionButton(DialogAction.POSITIVE);
        assertEquals("Çıkış Yap", leave.getText().toString());
        leave.performClick();
        // Confirming finishes the activity.
        assertTrue(main.isFinishing());
    }
}
