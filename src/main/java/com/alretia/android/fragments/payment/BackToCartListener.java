/*
 * Leaves the payment result screen for the basket. On tablets it removes the approval fragment
 * directly and shows the basket. On phones it pops the back stack inclusively through the
 * "BeforePayment" entry.
 */
package com.alretia.android.fragments.payment;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alretia.android.AlretiaApp;
import com.alretia.android.activities.MainActivity;

class BackToCartListener implements View.OnClickListener {
    final PaymentApproveFragment paymentFragment;

    BackToCartListener(PaymentApproveFragment paymentFragment)
    {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onClick(View v) {
        if (AlretiaApp.isTablet) {
            MainActivity.instance.getSupportFragmentManager().beginTransaction().remove(paymentFragment).commit();
            MainActivity.instance.showBasket();
        } else {
            MainActivity.instance.getSupportFragmentManager().popBackStack("BeforePayment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
