/*
 * Robolectric tests that open the About screen through the side menu and press each of its
 * buttons. They check that the legal pages come from the test server as plain text, that a page
 * survives a rebuild of the activity, that call depends on the SIM state, and that mail, the
 * address and the social buttons lead where they should. The helpers openAbout, tap and back each
 * call settle after acting, before the test reads any state.
 */
package com.alretia.android;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.about.AboutFragment;
import com.alretia.android.fragments.about.StaticContentFragment;
import com.alretia.android.overlays.AddressOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppHost {

    /** Launches the app and taps About in the left menu. */
    private static MainActivity openAbout() {
        MainActivity main = (MainActivity) launch();
        // The menu sits in the slidingmenu_menuframe fragment while screens replace each other in
        // slidingmenu_mainframe, which is why the check below reads the main frame.
        main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_menuframe).getView()
                .findViewById(R.id.aboutFL).performClick();
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof AboutFragment);
        return main;
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        settle();
    }

    private static void back(MainActivity main) {
        // Back is delivered as a key-up straight to the activity's onKeyUp, so what that method
        // does for the back key is what these tests cover.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    @Test
    public void legalLinksOpenTheirPagesFromTheServer() {
        MainActivity main = openAbout();
        // The four arrays run in parallel: for i = 2 the test taps safetyFL, expects a GET for
        // "security", the title "Güvenlik" and a body containing "3D Secure".
        int[] buttons = {R.id.termsOfUseFL, R.id.privacyFL, R.id.safetyFL, R.id.cancelTermsFL};
        String[] keys = {"termsof", "privacy", "security", "returns"};
        String[] titles = {"Kullanım Koşulları", "Gizlilik Politikası", "Güvenlik", "İade Koşulları"};
        String[] bodies = {"izinsiz kopyalanamaz", "üçüncü kişilerle paylaşılmaz", "3D Secure", "14 gün içinde"};
        for (int i = 0; i < buttons.length; i++) {
            tap(main, buttons[i]);
            StaticContentFragment page = (StaticContentFragment) main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
            assertTrue(server().requests().contains("GET /api/staticpage/" + keys[i]));
            assertEquals(titles[i], ((TextView) page.getView().findViewById(R.id.titleTV)).getText().toString());
            String body = ((TextView) page.getView().findViewById(R.id.contentTV)).getText().toString();
            // The body must hold the expected phrase and no "<p>", so markup from the server has
            // to be rendered rather than shown raw; the body is also the failure message.
            assertTrue(body, body.contains(bodies[i]) && !body.contains("<p>"));
            // Going back after each page brings the About buttons into view again for the next
            // tap.
            back(main);
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof AboutFragment);
        }
    }

    @Test
    public void aPageComesBackWhenTheScreenIsRebuilt() {
        tap(openAbout(), R.id.termsOfUseFL);
        // After recreate, the page is looked up through MainActivity.instance rather than the
        // activity that opened it.
        MainActivity.instance.recreate();
        settle();
        StaticContentFragment page = (StaticContentFragment) MainActivity.instance.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
        assertEquals("Kullanım Koşulları", ((TextView) page.getView().findViewById(R.id.titleTV)).getText().toString());
    }

    @Test
    public void callDialsWithASimAndOtherwiseShowsTheNumber() {
        MainActivity main = openAbout();
        TelephonyManager telephony = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);

        // With a ready SIM the button must start a dial intent with the tel: number.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        tap(main, R.id.contactCallButton);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        // With no SIM an error dialog shows the number instead. getNextStartedActivity already
        // took the dial intent above, so null here proves that the second tap started nothing.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        tap(main, R.id.contactCallButton);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hata", dialog.getTitleView().getText().toString());
        assertTrue(dialog.getContentView().getText().toString().contains("555 01 00"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mailWritesToTheShownAddress() {
        MainActivity main = openAbout();
        tap(main, R.id.contactMailButton);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address in the intent is compared with the label on screen, so the two must stay
        // equal.
        String shown = ((TextView) main.findViewById(R.id.txtContactEmail)).getText().toString();
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(shown, mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void addressOpensItsOverlayAndBackClosesIt() {
        MainActivity main = openAbout();
        tap(main, R.id.contactAddressButton);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof AddressOverlay);
        back(main);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof AboutFragment);
    }

    @Test
    public void socialButtonsOpenTheShopsPages() {
        MainActivity main = openAbout();
        // Buttons and pages pair by index, and each getNextStartedActivity call takes that tap's
        // intent, so every check sees only its own button.
        int[] buttons = {R.id.socialFacebookButton, R.id.socialTwitterButton, R.id.socialGoogleButton,
                R.id.socialPinterestButton, R.id.socialInstagramButton};
        String[] pages = {"https://www.facebook.com/alretia", "https://twitter.com/alretia", "https://plus.google.com/+alretia",
                "https://www.pinterest.com/alretia", "https://www.instagram.com/alretia"};
        for (int i = 0; i < buttons.length; i++) {
            tap(main, buttons[i]);
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i], page.getDataString());
        }
    }
}
