/*
 * Walks the payment form reached from the cart: choosing delivery and invoice addresses, adding
 * one when none are saved, coupon and gift-card discounts, card installments, expiry pickers, the
 * contracts overlay, and the order of field checks before submitting. Each test builds a basket
 * and opens the form with toPaymentForm. Its boolean decides whether the customer already has
 * saved addresses, as the address tests show. Picker dialogs are read through items and answered
 * with pick, and the results are read back from the form's text views.
 */
package com.alretia.android;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.loggedin.AddressEditFragment;
import com.alretia.android.fragments.payment.GiftCardDialogFragment;
import com.alretia.android.fragments.payment.PaymentFragment;
import com.alretia.android.overlays.CheckoutTermsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ShopperSteps {

    private static String text(Fragment f, int id) {
        // Reads a text view's current text from the fragment's view, so the fragment must still
        // have its view.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static List<String> items() {
        // Lists the rows of the latest dialog's list by each adapter item's toString, so the
        // dialog on screen must have a list.
        List<String> items = new java.util.ArrayList<>();
        android.widget.ListAdapter adapter = dialog().getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    @Test
    public void picksTheDeliveryAndInvoiceAddresses() {
        MainActivity main = (MainActivity) launch();
        Fragment form = toPaymentForm(main, true, 1041001);
        // With saved addresses the form preselects İş, the second of the two rows listed below,
        // and hides the invoice section while the invoice address matches the delivery one.
        assertEquals("İş", text(form, R.id.txtSelectedDeliveryAddress));
        assertFalse(form.getView().findViewById(R.id.invoiceAddressLL).isShown());

        tap(form, R.id.selectedDeliveryAddressFL);
        assertEquals("Teslimat Adresi Seçiniz", dialog().getTitleView().getText().toString());
        assertEquals(Arrays.asList("Ev", "İş"), items());
        pick(0);
        assertEquals("Ev", text(form, R.id.txtSelectedDeliveryAddress));

        // Toggling the same-address button shows the invoice row, which starts from the delivery
        // choice Ev.
        tap(form, R.id.btnAddressesSame);
        assertTrue(form.getView().findViewById(R.id.invoiceAddressLL).isShown());
        assertEquals("Ev", text(form, R.id.txtSelectedInvoiceAddress));
        tap(form, R.id.selectedInvoiceAddressFL);
        assertEquals("Fatura Adresi Seçiniz", dialog().getTitleView().getText().toString());
        pick(1);

        assertEquals("İş", text(form, R.id.txtSelectedInvoiceAddress));
        // Changing the invoice address leaves the delivery address as it was.
        assertEquals("Ev", text(form, R.id.txtSelectedDeliveryAddress));
    }

    @Test
    public void withoutAnAddressTheShopperAddsOne() {
        MainActivity main = (MainActivity) launch();
        Fragment form = toPaymentForm(main, false, 1041001);
        // Without saved addresses the delivery field shows a prompt, and viewing the terms is
        // refused until an address is chosen.
        assertEquals("Lütfen yeni bir adres ekleyin.", text(form, R.id.txtSelectedDeliveryAddress));
        tap(form, R.id.btnViewTerms);
        assertEquals("Lütfen adres seçiniz.", crouton());

        // With no address to pick from, the delivery field opens the address form on top of
        // payment instead of a picker.
        tap(form, R.id.selectedDeliveryAddressFL);
        Fragment address = top(main);
        assertTrue(address instanceof AddressEditFragment);
        type(address, R.id.editAddressTitle, "Ev");
        tap(address, R.id.cityFL);
        pick(0);
        tap(address, R.id.countyFL);
        pick(1);
        type(address, R.id.editAddress, "Bağdat Cad. No:5");
        type(address, R.id.editPostalCode, "34710");
        type(address, R.id.editPhone, "2161234567");
        tap(address, R.id.btnSave);

        // Saving returns to the payment form with the new address selected, and the fragment is
        // looked up again with top(main).
        form = top(main);
        assertTrue(form instanceof PaymentFragment);
        assertEquals("Ev", text(form, R.id.txtSelectedDeliveryAddress));
    }

    @Test
    public void withEveryAddressDeletedTheFormIsNotSent() {
        MainActivity main = (MainActivity) launch();
        Fragment form = toPaymentForm(main, true, 1041001);
        // Edit opens the address list on top. Its first card is deleted twice, each time confirmed
        // in the delete overlay, so both saved addresses go.
        tap(form, R.id.btnEditDeliveryAddress);
        for (int i = 0; i < 2; i++) {
            ((android.view.ViewGroup) top(main).getView().findViewById(R.id.addressesContainer)).getChildAt(0).findViewById(R.id.btnDelete).performClick();
            settle();
            tap(top(main), R.id.deleteAddressButton);
        }
        // Popping the back stack returns to the payment form whose view the test still holds.
        main.getSupportFragmentManager().popBackStackImmediate();
        settle();

        assertEquals("Lütfen yeni bir adres ekleyin.", text(form, R.id.txtSelectedDeliveryAddress));
        // With no address left, pay is expected to return null.
        assertEquals(null, pay(form, "4111111111111111"));
    }

    @Test
    public void aCouponCodeOrAGiftCardLowersTheTotal() {
        MainActivity main = (MainActivity) launch();
        Fragment form = toPaymentForm(main, true, 1011003, 1041001);

        tap(form, R.id.btnAddDiscount);
        // The system rebuilds the screen with the overlay open, after a rotation for example.
        main.recreate();
        settle();
        // MainActivity.instance gives the recreated activity, whose top fragment must be the
        // rebuilt gift-card overlay.
        main = MainActivity.instance;
        Fragment overlay = top(main);
        assertTrue(overlay instanceof GiftCardDialogFragment);
        tap(overlay, R.id.btnSelectCoupon);
        assertEquals("İndirim Kuponu Seçiniz", dialog().getTitleView().getText().toString());
        // Row 0 switches to typing a code by hand, and row 1 is a ready coupon.
        assertEquals(Arrays.asList("Kupon Kodu Gir", "50,00 TL İndirim (en az 300,00 TL)"), items());
        pick(0);
        type(overlay, R.id.etEnterCode, "HOSGELDIN10");
        tap(overlay, R.id.btnUseCoupon);

        form = top(main);
        assertTrue(form instanceof PaymentFragment);
        assertEquals("İndirim Kuponu : HOSGELDIN10", text(form, R.id.txtSelectedDiscount));
        // The entered code takes 38,98, which is 10 percent of the 389,80 basket, leaving 350,82.
        assertEquals("- 38,98 TL", text(form, R.id.txtDiscountsVal));
        assertEquals("350,82 TL", text(form, R.id.txtFinalPriceVal));

        // Tapping add-discount while a discount is applied removes it, hiding the discounts row
        // and restoring 389,80.
        tap(form, R.id.btnAddDiscount);
        assertFalse(form.getView().findViewById(R.id.discountsLL).isShown());
        assertEquals("389,80 TL", text(form, R.id.txtFinalPriceVal));

        tap(form, R.id.btnAddDiscount);
        overlay = top(main);
        tap(overlay, R.id.btnSelectCoupon);
        pick(1);
        // The ready coupon needs no code; its 50,00 off leaves 339,80, read through the form
        // reference kept from before.
        tap(overlay, R.id.btnUseCoupon);
        assertEquals("İndirim Kuponu : 50,00 TL İndirim (en az 300,00 TL)", text(form, R.id.txtSelectedDiscount));
        assertEquals("339,80 TL", text(form, R.id.txtFinalPriceVal));
    }

    @Test
    public void aRefusedCodeIsToldAndTheFormStays() {
        MainActivity main = (MainActivity) launch();
        Fragment form = toPaymentForm(main, true, 1041001);
        tap(form, R.id.btnAddDiscount);
        Fragment overlay = top(main);
        // The request count is kept so the two empty attempts below can be shown to send nothing.
        int sent = server().requests().size();

        // Using a coupon with none chosen, and then with manual entry chosen but the code left
        // empty, both stop in the app.
        tap(overlay, R.id.btnUseCoupon);
        tap(overlay, R.id.btnSelectCoupon);
        pick(0);
        tap(overlay, R.id.btnUseCoupon);
        assertEquals(0, requestsAfter(sent).size());

        type(overlay, R.id.etEnterCode, "YANLIS");
        // A code the server refuses brings an error dialog, while payment stays on top and the
        // add-discount row is still shown.
        tap(overlay, R.id.btnUseCoupon);

        assertEquals("Hata!", dialog().getTitleView().getText().toString());
        assertEquals("Girilen koda uygun indirim bulunamadı.", dialog().getContentView().getText().toString());
        assertTrue(top(main) instanceof PaymentFragment);
        assertTrue(form.getView().findViewById(R.id.addDiscountLL).isShown());
    }

    @Test
    public void theCardNumberBringsItsInstallments() {
        MainActivity main = (MainActivity) launch();
        Fragment form = toPaymentForm(main, true, 1041001);

        // Eight digits are too few: a crouton asks to check the number and the installment field
        // keeps its prompt.
        enterCard(form, "41111111");
        assertEquals("Lütfen kredi kartı numaranızı kontrol edin.", crouton());
        assertEquals("Kart Numaranızı Giriniz", text(form, R.id.selectedInstallmentTV));

        enterCard(form, "4111111111111111");
        // Sixteen digits are shown in groups of four and load the single-payment option at the
        // basket total of 99,80.
        assertEquals("4111 1111 1111 1111", text(form, R.id.etCreditCard));
        assertEquals("Tek Çekim - 99,80 TL", text(form, R.id.selectedInstallmentTV));

        tap(form, R.id.installmentFL);
        assertEquals("Taksit Seçenekleri", dialog().getTitleView().getText().toString());
        assertEquals(5, items().size());
        // Row 2 is three installments: 99,80 plus 2,99 interest gives the final price of 102,79.
        pick(2);

        assertEquals("3 Taksit x 34,26 TL = 102,79 TL", text(form, R.id.selectedInstallmentTV));
        assertEquals("2,99 TL", text(form, R.id.txtInterestCostVal));
        assertEquals("102,79 TL", text(form, R.id.txtFinalPriceVal));
    }

    @Test
    public void theExpiryMonthAndYearArePicked() {
        MainActivity main = (MainActivity) launch();
        Fragment form = toPaymentForm(main, true, 1041001);
        // The year is read at test start, since the year list begins with the current year.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        tap(form, R.id.etExpiryMonth);
        assertEquals("Son Kullanma Tarihi (Ay)", dialog().getTitleView().getText().toString());
        assertEquals(12, items().size());
        // Month rows start at zero, so row 2 gives 03; year row 3 below gives year + 3.
        pick(2);
        tap(form, R.id.etExpiryYear);
        assertEquals("Son Kullanma Tarihi (Yıl)", dialog().getTitleView().getText().toString());
        // Rows 0 and 14 hold the current year and the year fourteen years on.
        assertEquals(Arrays.asList(String.valueOf(year), String.valueOf(year + 14)), Arrays.asList(items().get(0), items().get(14)));
        pick(3);

        assertEquals("03", text(form, R.id.etExpiryMonth));
        assertEquals(String.valueOf(year + 3), text(form, R.id.etExpiryYear));
    }

    @Test
    public void theContractsOverlayHasTwoTabs() {
        MainActivity main = (MainActivity) launch();
        Fragment form = toPaymentForm(main, true, 1041001);

        tap(form, R.id.btnViewTerms);
        Fragment terms = top(main);
        assertTrue(terms instanceof CheckoutTermsFragment);
        // The sales contract opens first, filled with the buyer's name and the delivery address.
        assertTrue(text(terms, R.id.txtStaticText).contains("Alıcı: Zeynep Kaya"));
        assertTrue(text(terms, R.id.txtStaticText).contains("Atatürk Bulvarı No:10"));

        // Each tab swaps the title and the text shown in the same overlay.
        tap(terms, R.id.infoFormButton);
        assertEquals("Ön Bilgilendirme Formu", text(terms, R.id.txtStaticTitle));
        assertTrue(text(terms, R.id.txtStaticText).contains("Cayma hakkı"));
        tap(terms, R.id.salesContractButton);
        assertEquals("Mesafeli Satış Sözleşmesi", text(terms, R.id.txtStaticTitle));
        assertTrue(text(terms, R.id.txtStaticText).contains("Mesafeli Satış Sözleşmesi"));

        tap(terms, R.id.btnClose);
        assertTrue(top(main) instanceof PaymentFragment);
    }

    @Test
    public void theFormChecksEachFieldBeforeSubmitting() {
        MainActivity main = (MainActivity) launch();
        Fragment form = toPaymentForm(main, true, 1041001);
        // The request count is kept to check that no payment approval is posted.
        int sent = server().requests().size();

        // Checks run in the order card number, expiry, security code and contract approval, and
        // each crouton names the first of these still failing.
        tap(form, R.id.purchaseButton);
        assertEquals("Lütfen kredi kartı numaranızı kontrol edin.", crouton());

        enterCard(form, "4111111111111111");
        tap(form, R.id.purchaseButton);
        assertEquals("Lütfen son kullanma tarihini kontrol edin.", crouton());

        tap(form, R.id.etExpiryMonth);
        pick(2);
        tap(form, R.id.etExpiryYear);
        pick(3);
        type(form, R.id.etSecurityCode, "12");
        // Moving focus away from the security code checks it, so a two-digit code is flagged
        // without tapping purchase.
        form.getView().findViewById(R.id.etCreditCard).requestFocus();
        assertEquals("Lütfen kredi kartı güvenlik kodunu kontrol edin.", crouton());

        type(form, R.id.etSecurityCode, "123");
        tap(form, R.id.purchaseButton);
        assertEquals("Lütfen satış sözleşmesini okuyun ve onaylayın.", crouton());
        // None of the refused attempts may have posted to the payment approval endpoint.
        assertFalse(requestsAfter(sent).contains("POST /api/checkout/paymentapprove"));
    }
}
