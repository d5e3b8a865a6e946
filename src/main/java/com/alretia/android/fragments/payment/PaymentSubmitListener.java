/*
 * Submits the payment form. When isFormValid passes, it copies the card number, expiry, security
 * code, address ids, installment id and coupon code into a PaymentInfo. It hands that, with the
 * checkout details, chosen installment and cart, to a new PaymentApproveFragment. It then hides
 * the keyboard and slides that fragment in place of the form; an invalid form leaves the screen
 * unchanged here.
 */
package com.alretia.android.fragments.payment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.PaymentInfo;

class PaymentSubmitListener implements View.OnClickListener {
    final PaymentFragment fragment;

    PaymentSubmitListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isFormValid()) {
            PaymentInfo paymentInfo = new PaymentInfo();
            // Only spaces are removed, so "1234 5678" becomes "12345678"; other separators stay in
            // the number.
            paymentInfo.cardNumber = this.fragment.creditCardInput.getText().toString().replace(" ", "");
            paymentInfo.expireMonth = this.fragment.expiryMonthInput.getText().toString();
            paymentInfo.expireYear = this.fragment.expiryYearInput.getText().toString();
            paymentInfo.cvc2 = this.fragment.securityCodeInput.getText().toString();
            paymentInfo.shipAddressID = this.fragment.deliveryAddressId;
            paymentInfo.billAddressID = this.fragment.invoiceAddressId;
            paymentInfo.installmentID = this.fragment.selectedInstallmentId;
            paymentInfo.couponCode = this.fragment.couponCode;

            PaymentApproveFragment paymentApprove = new PaymentApproveFragment();
            paymentApprove.checkoutDetails = this.fragment.checkoutDetails;
            paymentApprove.paymentInfo = paymentInfo;
            paymentApprove.installment = this.fragment.selectedInstallment;
            paymentApprove.cart = this.fragment.cart;

            // No view may have focus, which gives null here; a focused view's window token is
            // needed to hide the keyboard.
            View focusedView = this.fragment.getActivity().getCurrentFocus();
            if (focusedView != null) {
                InputMethodManager imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }

            // replace plus a named back stack entry lets the back action return to the form; the
            // four animations cover enter and exit, and the reverse pair when the entry is popped.
            MainActivity.instance.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.slidingmenu_mainframe, paymentApprove)
                    .addToBackStack("PaymentDetailFragment")
                    .commit();
        }
    }
}
