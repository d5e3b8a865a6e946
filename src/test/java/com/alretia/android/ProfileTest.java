/*
 * These Robolectric tests cover the logged-in account screens. `LoginTest.openAccount` signs in
 * and leaves the account home in the main frame, and `open` taps one of its entries and returns
 * the root view of the screen that replaces it. The tests read and edit the profile, including
 * keeping the birthday picker across a recreated activity. They check the order of the profile's
 * field checks through the message in the crouton layout. They also drive password changes against
 * the server and read the outcome from the latest dialog.
 */
package com.alretia.android;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.loggedin.ChangePasswordFragment;
import com.alretia.android.fragments.loggedin.ProfileDetailsFragment;
import com.alretia.android.fragments.loggedin.ProfileMainFragment;
import com.alretia.android.models.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppHost {

    @Test
    public void theProfileLoadsAndSavesItsEdits() {
        MainActivity main = LoginTest.openAccount("ayse@alretia.example", "Deneme123");
        View form = open(main, R.id.myProfileFL, ProfileDetailsFragment.class);
        assertEquals("Ayşe", text(form, R.id.edit_name));
        assertEquals("Yılmaz", text(form, R.id.edit_surname));
        // The birthday is shown as day, month and year, each padded to two or four digits and
        // separated by " / ".
        assertEquals("05 / 03 / 1990", text(form, R.id.birthdayTV));
        assertEquals("(532) 1112233", text(form, R.id.edit_mobile));

        // Tapping the birthday row opens a date picker dialog.
        form.findViewById(R.id.birthdayFL).performClick();
        settle();
        // The picker is open when the system rebuilds the screen, after a rotation for example.
        main.recreate();
        settle();
        // `recreate` builds a new activity. The old form view belonged to the destroyed one, so
        // the activity and form are fetched again.
        main = MainActivity.instance;
        form = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe).getView();
        ((EditText) form.findViewById(R.id.edit_surname)).setText("Yıldız");
        // The picker lives in the platform fragment manager, not the support one, under the tag
        // "BirthdayPicker". It must have survived the recreation for this lookup to find it.
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) main.getFragmentManager().findFragmentByTag("BirthdayPicker")).getDialog();
        // The picker counts months from zero, so `(1991, 3, 6)` is 6 April 1991, shown as "06 / 04
        // / 1991".
        picker.updateDate(1991, 3, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("06 / 04 / 1991", text(form, R.id.birthdayTV));
        form.findViewById(R.id.btn_update).performClick();
        settle();

        // A successful save shows this dialog, updates the current customer and returns to the
        // account home in the main frame.
        assertEquals("Profil bilgileriniz başarıyla güncellendi.", LoginTest.latestDialogContent());
        assertEquals("Yıldız", Customer.current().lastName);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof ProfileMainFragment);
        // Opening the form again must show the saved surname and birthday rather than the values
        // first loaded.
        View again = open(main, R.id.myProfileFL, ProfileDetailsFragment.class);
        assertEquals("Yıldız", text(again, R.id.edit_surname));
        assertEquals("06 / 04 / 1991", text(again, R.id.birthdayTV));
    }

    @Test
    public void theProfileChecksItsFieldsInOrder() {
        MainActivity main = LoginTest.openAccount("ayse@alretia.example", "Deneme123");
        View form = open(main, R.id.myProfileFL, ProfileDetailsFragment.class);
        int before = server().requests().size();

        // A three-digit mobile number is rejected. It is then corrected so the next check can
        // reach the home phone.
        assertEquals("Lütfen cep telefonunuzu giriniz.", save(form, R.id.edit_mobile, "532"));
        ((EditText) form.findViewById(R.id.edit_mobile)).setText("5321112233");
        assertEquals("Lütfen ev telefonunuzu giriniz.", save(form, R.id.edit_phone, "216"));
        // Each bad value is left in place for the next step. The phone still reads "216" here, yet
        // the surname message wins, so the surname is checked before the phone; likewise the name
        // before the surname.
        assertEquals("Lütfen soyadınızı giriniz.", save(form, R.id.edit_surname, ""));
        assertEquals("Lütfen isminizi giriniz.", save(form, R.id.edit_name, ""));
        // No failing save may reach the server: no customer update request appears among the new
        // requests.
        assertTrue(!server().requests().subList(before, server().requests().size()).toString().contains("PUT /api/customers"));
    }

    @Test
    public void changePasswordChecksAndAsksTheServer() {
        MainActivity main = LoginTest.openAccount("mehmet@alretia.example", "Parola456");
        View form = open(main, R.id.changePasswordFL, ChangePasswordFragment.class);

        // Each step fills one more field, and the message names the first one that is empty. A new
        // password and repeat that differ are caught before any request.
        assertEquals("Lütfen eski şifrenizi giriniz.", change(form, "", "", ""));
        assertEquals("Lütfen yeni şifrenizi giriniz.", change(form, "Parola456", "", ""));
        assertEquals("Lütfen yeni şifrenizi tekrar giriniz.", change(form, "Parola456", "Yeni789", ""));
        assertEquals("Şifre ve tekrarı aynı değil.", change(form, "Parola456", "Yeni789", "Yeni788"));
        // A wrong old password passes the form's own checks. The server refuses it, and the
        // refusal comes back as a dialog rather than a crouton.
        change(form, "Yanlis000", "Yeni789", "Yeni789");
        assertEquals("Şifreniz değiştirilemedi. Lütfen eski şifrenizi kontrol edin.", LoginTest.latestDialogContent());

        // With the right old password the change succeeds and the account home comes back in the
        // main frame.
        change(form, "Parola456", "Yeni789", "Yeni789");
        assertEquals("Şifreniz değiştirildi.", LoginTest.latestDialogContent());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof ProfileMainFragment);

        // Back to the old password, leaving the form before the reply arrives: still confirmed, and
        // the account home stays.
        View back = open(main, R.id.changePasswordFL, ChangePasswordFragment.class);
        ((EditText) back.findViewById(R.id.edit_oldpassword)).setText("Yeni789");
        ((EditText) back.findViewById(R.id.edit_newpassword)).setText("Parola456");
        ((EditText) back.findViewById(R.id.edit_renewpassword)).setText("Parola456");
        back.findViewById(R.id.updateButton).performClick();
        // The back stack is popped before `settle()`, so the form is gone before the server's
        // reply is handled.
        main.getSupportFragmentManager().popBackStackImmediate();
        settle();
        assertEquals("Şifreniz değiştirildi.", LoginTest.latestDialogContent());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof ProfileMainFragment);
    }

    /** Taps an entry of the account home and returns the screen it opens. */
    private static View open(MainActivity main, int entry, Class<? extends Fragment> screen) {
        // Account entries are tapped on the screen that currently fills the main frame, which must
        // be the account home.
        main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe).getView().findViewById(entry).performClick();
        settle();
        Fragment opened = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
        // The entry must have replaced the account home with a screen of the expected type.
        assertTrue(screen.isInstance(opened));
        return opened.getView();
    }

    private static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Sets one field, taps save and returns the message shown. */
    private static String save(View form, int field, String value) {
        ((EditText) form.findViewById(field)).setText(value);
        form.findViewById(R.id.btn_update).performClick();
        settle();
        // `LoginTest.crouton` reads the message shown in the form's crouton layout.
        return LoginTest.crouton(form.findViewById(R.id.croutonLayout));
    }

    private static String change(View form, String old, String password, String again) {
        ((EditText) form.findViewById(R.id.edit_oldpassword)).setText(old);
        ((EditText) form.findViewById(R.id.edit_newpassword)).setText(password);
        ((EditText) form.findViewById(R.id.edit_renewpassword)).setText(again);
        // All three password fields are set on each call, so the fields of an earlier call never
        // carry into the next.
        form.findViewById(R.id.updateButton).performClick();
        settle();
        return LoginTest.crouton(form.findViewById(R.id.croutonLayout));
    }
}
