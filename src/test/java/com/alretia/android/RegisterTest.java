/*
 * Exercises the sign-up form reached from the login screen. The tests cover a full registration
 * that survives the activity being rebuilt while the birthday picker is open, the order of the
 * form's local checks followed by the server's refusal, and the membership terms overlay. Helpers
 * fill the five text fields at once, open and confirm the date picker found by its tag in the
 * platform fragment manager, and read the crouton message after a tap on register. After each tap
 * the main looper is idled or settle is run, so that dialogs and fragment changes are in place
 * before the next step reads the screen.
 */
package com.alretia.android;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.loggedout.SignupFormFragment;
import com.alretia.android.models.Customer;
import com.alretia.android.overlays.MembershipTermsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppHost {

    @Test
    public void aFilledFormRegistersAndLogsIn() {
        MainActivity main = (MainActivity) launch();
        View form = openSignup(main);
        // The picker is open when the system rebuilds the screen, after a rotation for example.
        form.findViewById(R.id.birthdayFL).performClick();
        // The picker must be showing before recreate so that it is rebuilt along with the
        // activity.
        settle();
        main.recreate();
        settle();
        // recreate replaces the activity, so both the activity and the form view are fetched
        // again; the old references would point at the destroyed screen.
        main = MainActivity.instance;
        form = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe).getView();
        // Months count from 0: 6 is July, which the form shows as 09 / 07 / 1992.
        confirmBirthday(1992, 6, 9);
        fill(form, "Zeynep", "Kaya", "zeynep@alretia.example", "Gizli789", "Gizli789");
        tap(form.findViewById(R.id.genderMaleButton));
        assertEquals("09 / 07 / 1992", ((TextView) form.findViewById(R.id.birthdayTV)).getText().toString());
        tap(form.findViewById(R.id.agreeToTermsLL));

        // Clicked directly rather than through tap; settle then lets the registration request and
        // its reply finish.
        form.findViewById(R.id.btn_signup).performClick();
        settle();

        // The guid the stub server gave this e-mail must be the one the logged-in customer holds.
        String guid = server().customerGuid("zeynep@alretia.example");
        assertEquals("Sayın Zeynep Kaya, Stilora uygulamasına kaydınız başarıyla tamamlandı!", LoginTest.latestDialogContent());
        assertTrue(Customer.current().isLoggedIn);
        assertEquals(guid, Customer.current().guid);
        assertEquals(Customer.Gender.MALE, Customer.current().gender);
        // The header switches to the account title, and the sign-up form leaves the main frame.
        assertEquals("Hesabım", ((TextView) main.findViewById(R.id.headerTV)).getText().toString());
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof SignupFormFragment);
    }

    @Test
    public void everyCheckInOrderBeforeAnyRequest() {
        MainActivity main = (MainActivity) launch();
        View form = openSignup(main);
        // The request count is taken before the checks, so that only requests caused by the
        // refused attempts are searched below.
        int before = server().requests().size();

        // Each attempt fixes one more field and expects the next message, in this order: name,
        // surname, e-mail format, password, repeat, matching repeat, birthday, then the terms
        // agreement; fill rewrites all five fields each time.
        assertEquals("Lütfen isminizi boş bırakmayın.", register(form));
        fill(form, "Ali", "", "", "", "");
        assertEquals("Lütfen soyadınızı boş bırakmayın.", register(form));
        // ali@ has no domain part, which the e-mail check rejects.
        fill(form, "Ali", "Can", "ali@", "", "");
        assertEquals("Lütfen e-postanızı kontrol edin.", register(form));
        fill(form, "Ali", "Can", "ali@alretia.example", "", "");
        assertEquals("Lütfen şifrenizi boş bırakmayın.", register(form));
        fill(form, "Ali", "Can", "ali@alretia.example", "Sifre1", "");
        assertEquals("Lütfen şifre tekrarını boş bırakmayın.", register(form));
        fill(form, "Ali", "Can", "ali@alretia.example", "Sifre1", "Sifre2");
        assertEquals("Şifreniz ve tekrarı aynı değil.", register(form));
        fill(form, "Ali", "Can", "ali@alretia.example", "Sifre1", "Sifre1");
        assertEquals("Lütfen doğum tarihinizi seçiniz.", register(form));
        // Month 0 with day 1 picks 1 January 1990.
        pickBirthday(form, 1990, 0, 1);
        assertEquals("Lütfen üyelik sözleşmesini onaylayın.", register(form));
        // None of the refused attempts may have posted to /api/customers.
        assertFalse(server().requests().subList(before, server().requests().size()).toString().contains("POST /api/customers"));

        // The agreement toggle is not one of the fields fill sets, so it stays on for the final
        // attempt.
        tap(form.findViewById(R.id.agreeToTermsLL));
        fill(form, "Ali", "Can", "ayse@alretia.example", "Sifre1", "Sifre1");
        // With every local check passed the request goes out; for this address the test expects
        // the general registration error, and the customer stays logged out.
        assertEquals("Kayıt sırasında bir hata oluştu!", register(form));
        assertFalse(Customer.current().isLoggedIn);
    }

    @Test
    public void theTermsLinkShowsTheMembershipAgreement() {
        MainActivity main = (MainActivity) launch();
        openSignup(main).findViewById(R.id.termsOverlayButton).performClick();
        settle();

        Fragment terms = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
        assertTrue(terms instanceof MembershipTermsFragment);
        assertEquals("Üyelik Sözleşmesi", ((TextView) terms.getView().findViewById(R.id.txtStaticTitle)).getText().toString());
        assertTrue(((TextView) terms.getView().findViewById(R.id.txtStaticText)).getText().toString().contains("Üyelik ücretsizdir"));

        // Done on the overlay returns to the sign-up form in the main frame.
        terms.getView().findViewById(R.id.btnDone).performClick();
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof SignupFormFragment);
    }

    /** A tap, then the main looper runs (the form's buttons ignore a second tap until it has). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View openSignup(MainActivity main) {
        // Opens the login screen through LoginTest, then taps its register button; the assertion
        // fails if anything other than a SignupFormFragment sits in the main frame.
        LoginTest.openLogin(main).findViewById(R.id.btn_register).performClick();
        settle();
        Fragment signup = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
        assertTrue(signup instanceof SignupFormFragment);
        return signup.getView();
    }

    private static void fill(View form, String name, String surname, String email, String password, String again) {
        ((EditText) form.findViewById(R.id.edit_name)).setText(name);
        ((EditText) form.findViewById(R.id.edit_surname)).setText(surname);
        ((EditText) form.findViewById(R.id.edit_mail)).setText(email);
        ((EditText) form.findViewById(R.id.edit_password)).setText(password);
        ((EditText) form.findViewById(R.id.edit_passwordagain)).setText(again);
    }

    /** Taps register and returns the message the crouton shows. */
    private static String register(View form) {
        // LoginTest.crouton reads the text of the crouton placed in the form's croutonLayout.
        form.findViewById(R.id.btn_signup).performClick();
        settle();
        return LoginTest.crouton(form.findViewById(R.id.croutonLayout));
    }

    /** Opens the birthday picker, sets the date (month from 0) and confirms. */
    private static void pickBirthday(View form, int year, int month, int day) {
        form.findViewById(R.id.birthdayFL).performClick();
        settle();
        confirmBirthday(year, month, day);
    }

    /** Sets the date of the open birthday picker (month from 0) and confirms. */
    private static void confirmBirthday(int year, int month, int day) {
        // The picker lives in the platform FragmentManager, not the support one, under the tag
        // BirthdayPicker; looking it up on MainActivity.instance also finds it after a recreate.
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) MainActivity.instance.getFragmentManager().findFragmentByTag("BirthdayPicker")).getDialog();
        picker.updateDate(year, month, day);
        // The positive button confirms the date, and settle lets the form update its birthday
        // text.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
