/*
 * Opens the checkout terms screen over the payment screen, but only once a delivery address has
 * been chosen. A deliveryAddressId of -1 shows a warning instead and stops there.
 */
package com.alretia.android.fragments.payment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.overlays.CheckoutTermsFragment;
import com.alretia.android.share.CroutonHelper;

// Ödeme yap ++++++++++++++++++++++++++++++++++++++++++++
class ViewTermsClickListener implements View.OnClickListener {
    final PaymentFragment fragment;

    ViewTermsClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // adress secilmemis ise
        if (fragment.deliveryAddressId.equals(-1)) {
            // The warning appears in the fragment's crouton area, and the method returns before
            // any navigation.
            CroutonHelper.showWarning("Lütfen adres seçiniz.", fragment.croutonLayout);
            return;
        }

        // hide keyboard
        MainActivity.instance.hideKeyboard();
        CheckoutTermsFragment f = new CheckoutTermsFragment();
        // The terms screen receives the delivery address id as its contractId.
        f.contractId = fragment.deliveryAddressId;
        FragmentTransaction transaction = MainActivity.instance.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        // add, rather than replace, keeps PaymentFragment underneath. The Checkout back-stack
        // entry lets Back remove the terms screen and return to payment.
        transaction.add(R.id.slidingmenu_mainframe, f);
        transaction.addToBackStack("Checkout");
        transaction.commit();
    }

}
