package com.alretia.android;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.payment.PaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends ShopperSteps {

    @Test
    public void explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = (MainActivity) launch();
        Fragment form = toPaymentForm(main, true, 1041001);
        System.out.println("TOP " + form + " texts " + shownTexts(form.getView()));
        assertTrue(form instanceof PaymentFragment);
        form.getView().findViewById(R.id.etCreditCard).requestFocus();
        type(form, R.id.etCreditCard, "4111111111111111");
        form.getView().findViewById(R.id.etSecurityCode).requestFocus();
        settle();
        System.out.println("AFTER CARD " + shownTexts(form.getView()) + " crouton " + crouton());
        tap(form, R.id.etExpiryMonth);
        pick(2);
        tap(form, R.id.etExpiryYear);
        pick(3);
        type(form, R.id.etSecurityCode, "123");
        tap(form, R.id.btnAcceptTerms);
        tap(form, R.id.purchaseButton);
        System.out.println("APPROVE " + top(main) + " " + shownTexts(top(main).getView()));
        System.out.println("REQ " + server().requests());
    }
}
