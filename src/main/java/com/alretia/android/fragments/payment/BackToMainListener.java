/*
 * Sends the user home after payment. The back stack is popped through "BeforePayment"
 * synchronously, so the payment screens are gone before showHome runs.
 */
package com.alretia.android.fragments.payment;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alretia.android.activities.MainActivity;

class BackToMainListener implements View.OnClickListener {
    final PaymentApproveFragment paymentFragment;

    BackToMainListener(PaymentApproveFragment paymentFragment)
    {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.getSupportFragmentManager().popBackStackImmediate("BeforePayment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        MainActivity.instance.showHome();
    }
}
