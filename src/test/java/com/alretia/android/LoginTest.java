/*
 * Exercises login, remember-me, input validation, server refusals and password recovery through
 * the login form that the side menu's header opens. It checks dialogs, crouton messages,
 * Customer.current(), saved preferences and the requests the fake server logged. The static
 * helpers here are also used by OrdersTest: openAccount to reach the account page, crouton and
 * latestDialogContent to read messages.
 */
package com.alretia.android;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.loggedout.ForgotPasswordFragment;
import com.alretia.android.fragments.loggedout.LoginFragment;
import com.alretia.android.models.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppHost {

    @Test
    public void aGoodLoginWelcomesAndIsRememberedForTheNextStart() {
        MainActivity main = (MainActivity) launch();
        View form = openLogin(main);
        // Requests are counted from here so that the basket-count check covers only what the login
        // caused.
        int before = server().requests().size();

        login(form, "ayse@alretia.example", "Deneme123");

        String guid = server().customerGuid("ayse@alretia.example");
        assertEquals("Sayın Ayşe Yılmaz, Stilora uygulamasına hoş geldiniz!", latestDialogContent());
        assertTrue(Customer.current().isLoggedIn);
        assertEquals(guid, Customer.current().guid);
        // After login, the basket count is fetched for the guid the server assigned to this
        // customer.
        assertTrue(server().requests().subList(before, server().requests().size()).contains("GET /api/basket/count?guid=" + guid));
        assertEquals("Hesabım", ((TextView) main.findViewById(R.id.headerTV)).getText().toString());
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof LoginFragment);

        before = server().requests().size();
        // A second launch in the same test restores the remembered customer without creating a
        // guest customer.
        launch();
        assertEquals(guid, Customer.current().guid);
        assertFalse(server().requests().subList(before, server().requests().size()).toString().contains("guestcustomer"));
    }

    @Test
    public void withoutRememberMeTheNextStartIsAGuest() {
        MainActivity main = (MainActivity) launch();
        View form = openLogin(main);
        // Remember-me starts on; this tap turns it off.
        form.findViewById(R.id.rememberMeLL).performClick();

        login(form, "mehmet@alretia.example", "Parola456");
        assertEquals(server().customerGuid("mehmet@alretia.example"), Customer.current().guid);
        // With remember-me off, nothing is saved under SavedCustomerJson, so the next start has no
        // customer to restore.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(main).getString("SavedCustomerJson", ""));

        int before = server().requests().size();
        launch();
        // Without a saved customer, the next start creates a new guest customer with a guid of its
        // own.
        assertTrue(server().requests().subList(before, server().requests().size()).contains("POST /api/customers/guestcustomer"));
        assertFalse(Customer.current().isLoggedIn);
        assertNotEquals(server().customerGuid("mehmet@alretia.example"), Customer.current().guid);
    }

    @Test
    public void emptyFieldsAndRefusalsKeepTheForm() {
        MainActivity main = (MainActivity) launch();
        View form = openLogin(main);
        int before = server().requests().size();

        // Empty fields are caught before any request: the email is checked first, then the
        // password, each with its own dialog. Neither case reaches /api/login.
        login(form, "", "");
        assertEquals("E-Posta Alanı adresi boş bırakılamaz.", latestDialogContent());
        login(form, "ayse@alretia.example", "");
        assertEquals("Şifre alanı boş bırakılamaz.", latestDialogContent());
        assertFalse(server().requests().subList(before, server().requests().size()).toString().contains("/api/login"));

        // Refusals from the server appear in the crouton area rather than a dialog. A wrong
        // password and an unknown email give different texts, and the form stays in place.
        login(form, "ayse@alretia.example", "Yanlis1");
        assertEquals("E-posta adresiniz veya şifreniz hatalı.", crouton(form.findViewById(R.id.croutonLayout)));
        login(form, "kimse@alretia.example", "Deneme123");
        assertEquals("Bu e-posta adresiyle kayıtlı üyelik bulunamadı.", crouton(form.findViewById(R.id.croutonLayout)));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof LoginFragment);
    }

    @Test
    public void forgotPasswordMailsAKnownAddressOnly() {
        MainActivity main = (MainActivity) launch();
        openLogin(main).findViewById(R.id.forgotPasswordLL).performClick();
        settle();
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
        assertTrue(page instanceof ForgotPasswordFragment);

        ((EditText) page.getView().findViewById(R.id.emailET)).setText("kimse@alretia.example");
        page.getView().findViewById(R.id.requestButton).performClick();
        settle();
        assertEquals("Bu e-posta adresi ile kayıtlı bir kullanıcı bulunamadı.", latestDialogContent());

        ((EditText) page.getView().findViewById(R.id.emailET)).setText("mehmet@alretia.example");
        page.getView().findViewById(R.id.requestButton).performClick();
        settle();
        assertEquals("Yeni şifre oluşturmanız için gereken bilgiler e-posta adresinize gönderildi.", latestDialogContent());
        // The server records a recovery only for the registered address. After success the app
        // returns to the login form.
        assertTrue(server().passwordRecoveries().contains("mehmet@alretia.example"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof LoginFragment);
    }

    /** Starts the app, logs in through the login form and opens the account home from the left menu. */
    static MainActivity openAccount(String email, String password) {
        MainActivity main = (MainActivity) launch();
        login(openLogin(main), email, password);
        // Now that the user is logged in, the same header area opens the account page instead of
        // the login form.
        main.findViewById(R.id.loginAreaLL).performClick();
        settle();
        return main;
    }

    /** Taps the login area of the left menu and returns the login form. */
    static View openLogin(MainActivity main) {
        main.findViewById(R.id.loginAreaLL).performClick();
        settle();
        Fragment login = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
        assertTrue(login instanceof LoginFragment);
        return login.getView();
    }

    static void login(View form, String email, String password) {
        ((EditText) form.findViewById(R.id.edit_email)).setText(email);
        ((EditText) form.findViewById(R.id.edit_password)).setText(password);
        form.findViewById(R.id.btn_login).performClick();
        settle();
    }

    /** The message the crouton area shows; then a few seconds pass while it is read, and the crouton leaves. */
    static String crouton(View area) {
        // The text is read first. Advancing the clock by five seconds then lets this crouton
        // leave, so a later call does not read it together with the next message.
        String shown = String.join("", shownTexts(area));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shown;
    }

    /** The text of the latest message dialog (progress dialogs left out). */
    static String latestDialogContent() {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog backwards and skips any dialog without a content
        // view. The loop has no lower bound, so with no match the list access throws.
        for (int i = shown.size() - 1; ; i--) {
            if (shown.get(i) instanceof MaterialDialog && ((MaterialDialog) shown.get(i)).getContentView() != null) {
                return ((MaterialDialog) shown.get(i)).getContentView().getText().toString();
            }
        }
    }
}
