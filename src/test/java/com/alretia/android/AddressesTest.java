/*
 * Exercises the logged-in address book through the app's own views: listing the saved addresses,
 * adding one, editing it across a recreated activity, checking the form, and deleting it after a
 * confirmation overlay. Each test logs in and opens the list with openAddresses, then works on
 * whatever fragment sits in the main content frame. The list and form helpers look that fragment
 * up again after each step, because taps replace it. Every tap that may reach the server is
 * followed by settle, which idles the main looper until the server's request count has stayed
 * unchanged for about half a second, so the assertions see the replies' effects.
 */
package com.alretia.android;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.loggedin.AddressEditFragment;
import com.alretia.android.fragments.loggedin.AddressesFragment;
import com.alretia.android.overlays.DeleteAddressOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressesTest extends AppHost {

    @Test
    public void anAddressIsAddedAndEditedWithThePickers() {
        MainActivity main = openAddresses();
        ViewGroup list = list(main);
        // The card count is taken before adding, so the new card's index and the later counts are
        // checked relative to the addresses already saved.
        int cards = list.getChildCount();
        assertTrue(shownTexts(list).containsAll(java.util.Arrays.asList("Ev", "Moda Cad. No:12 D:5", "Kadıköy / İstanbul")));

        // The add button is found through the window's root view rather than inside the list
        // container.
        list(main).getRootView().findViewById(R.id.btnAddAddress).performClick();
        View form = form(main);
        assertEquals("YENİ ADRES EKLE", text(form, R.id.txtTitle));
        // The new-address form opens with the first name already filled in.
        assertEquals("Ayşe", text(form, R.id.editName));
        type(form, R.id.editAddressTitle, "Yazlık");
        type(form, R.id.editAddress, "Kordon Boyu No:7");
        // Picker rows are chosen by position: city row 2 and county row 1 end up as İzmir and
        // Bornova on the saved card, as asserted below.
        pick(form, R.id.cityFL, "Şehir Seçin", 2);
        pick(form, R.id.countyFL, "İlçe Seçin", 1);
        type(form, R.id.editPhone, "2325556677");
        form.findViewById(R.id.btnSave).performClick();
        settle();

        assertEquals("Adresleriniz başarıyla güncellendi.", LoginTest.latestDialogContent());
        // A new address adds exactly one card, appended at the end, so it sits at index cards.
        assertEquals(cards + 1, list(main).getChildCount());
        View card = list(main).getChildAt(cards);
        assertEquals("[Yazlık, Kordon Boyu No:7, Bornova / İzmir]", shownTexts(card).toString());

        // The card is tapped before its edit button, the same sequence the delete test uses.
        card.performClick();
        card.findViewById(R.id.btnEdit).performClick();
        settle();
        // The system rebuilds the screen with the form open, after a rotation for example.
        main.recreate();
        settle();
        // After recreate, MainActivity.instance is read again, because the old reference still
        // points at the activity that recreate replaced.
        main = MainActivity.instance;
        form = form(main);
        // The edit form must come back after recreation with its title, address and county kept.
        assertEquals("ADRES DÜZENLE", text(form, R.id.txtTitle));
        assertEquals("Kordon Boyu No:7", text(form, R.id.editAddress));
        assertEquals("Bornova", text(form, R.id.txtCounty));
        pick(form, R.id.cityFL, "Şehir Seçin", 1);
        // Choosing another city clears the county, so the county must be picked again before
        // saving.
        assertEquals("", text(form, R.id.txtCounty));
        pick(form, R.id.countyFL, "İlçe Seçin", 0);
        form.findViewById(R.id.btnSave).performClick();
        settle();

        // Saving an edit replaces the card in place: the count stays at cards + 1 and the same
        // index now shows the new county and city.
        assertEquals(cards + 1, list(main).getChildCount());
        assertEquals("[Yazlık, Kordon Boyu No:7, Çankaya / Ankara]", shownTexts(list(main).getChildAt(cards)).toString());
    }

    @Test
    public void theFormStopsAtTheFirstGap() {
        MainActivity main = openAddresses();
        list(main).getRootView().findViewById(R.id.btnAddAddress).performClick();
        View form = form(main);
        // The request count before the first save marks where the final check starts looking for
        // address calls.
        int before = server().requests().size();

        // Fields are filled one at a time, so each message shows the form stops at the first gap,
        // in the order title, name, surname, city, county, address, phone.
        assertEquals("Lütfen adresinize bir isim verin.", save(form));
        type(form, R.id.editAddressTitle, "Ofis");
        type(form, R.id.editName, "");
        assertEquals("Lütfen adınızı boş bırakmayın.", save(form));
        type(form, R.id.editName, "Ayşe");
        type(form, R.id.editSurname, "");
        assertEquals("Lütfen soyadınızı boş bırakmayın.", save(form));
        type(form, R.id.editSurname, "Yılmaz");
        // Opening the county picker with no city chosen shows the city message instead of a list.
        form.findViewById(R.id.countyFL).performClick();
        settle();
        assertEquals("Lütfen şehrinizi seçiniz.", LoginTest.crouton(form.findViewById(R.id.croutonLayout)));
        assertEquals("Lütfen şehrinizi seçiniz.", save(form));
        pick(form, R.id.cityFL, "Şehir Seçin", 0);
        assertEquals("Lütfen ilçenizi seçiniz.", save(form));
        pick(form, R.id.countyFL, "İlçe Seçin", 3);
        assertEquals("Lütfen adresinizi boş bırakmayın.", save(form));
        type(form, R.id.editAddress, "Halaskargazi Cad. No:1");
        // A six-digit phone is refused here, while the ten-digit number in the add test was
        // accepted.
        type(form, R.id.editPhone, "212555");
        assertEquals("Lütfen telefonunuzu kontrol ediniz.", save(form));
        // None of the refused saves may have sent a request whose text contains /api/address.
        assertFalse(server().requests().subList(before, server().requests().size()).toString().contains("/api/address"));
    }

    @Test
    public void deleteAsksInItsOverlayFirst() {
        MainActivity main = openAddresses();
        int cards = list(main).getChildCount();
        // The last card is the one deleted, and its tag text is kept so its absence can be checked
        // afterwards.
        View last = list(main).getChildAt(cards - 1);
        String tag = text(last, R.id.txtAddressTag);

        last.performClick();
        last.findViewById(R.id.btnDelete).performClick();
        settle();
        // The delete overlay replaces the list in the main content frame rather than showing as a
        // dialog.
        Fragment ask = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
        assertTrue(ask instanceof DeleteAddressOverlay);
        ask.getView().findViewById(R.id.cancelButton).performClick();
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof AddressesFragment);
        // Cancelling returns to the list with no card removed.
        assertEquals(cards, list(main).getChildCount());

        // The second delete reaches the button without tapping the card again.
        list(main).getChildAt(cards - 1).findViewById(R.id.btnDelete).performClick();
        settle();
        main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe).getView().findViewById(R.id.deleteAddressButton).performClick();
        settle();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof AddressesFragment);
        // Confirming removes exactly one card, and the deleted card's tag no longer appears among
        // the shown texts.
        assertEquals(cards - 1, list(main).getChildCount());
        assertFalse(shownTexts(list(main)).contains(tag));
    }

    /**
     * Logs in through LoginTest.openAccount, taps the addresses entry on the screen it lands on,
     * and waits until the address list fragment fills the content frame.
     */
    private static MainActivity openAddresses() {
        MainActivity main = LoginTest.openAccount("ayse@alretia.example", "Deneme123");
        main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe).getView().findViewById(R.id.myAddressesFL).performClick();
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof AddressesFragment);
        return main;
    }

    private static ViewGroup list(MainActivity main) {
        // Looked up on each call, since the content fragment changes after taps and after
        // recreation.
        return (ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe).getView().findViewById(R.id.addressesContainer);
    }

    private static View form(MainActivity main) {
        // Settles first, so a fragment transaction started by the last tap has run before the edit
        // fragment is checked.
        settle();
        Fragment form = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
        assertTrue(form instanceof AddressEditFragment);
        return form.getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(View form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    /** Opens a picker, checks its title and taps its i-th row. */
    private static void pick(View form, int picker, String title, int i) {
        form.findViewById(picker).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, dialog.getTitleView().getText().toString());
        ListView rows = dialog.getListView();
        // performItemClick needs a row view, so one is built from the adapter for position i
        // rather than taken from the laid-out list.
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
        settle();
    }

    private static String save(View form) {
        // Taps save, waits, and returns the text in the form's crouton area, which carries the
        // validation message.
        form.findViewById(R.id.btnSave).performClick();
        settle();
        return LoginTest.crouton(form.findViewById(R.id.croutonLayout));
    }
}
