package com.alretia.android.fragments.payment;

import android.graphics.Color;
import android.view.View;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.service.ApiClient;

/**
 * Ties installment options to the card number. Gaining focus clears the chosen installment, and
 * losing focus with a valid number requests a fresh list.
 */
class CardNumberFocusListener implements View.OnFocusChangeListener {
    final PaymentFragment paymentFragment;

    CardNumberFocusListener(PaymentFragment paymentFragment)
    {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // This event pairs with taksit hanesi aka installmentsFrame
        if (hasFocus) {
            // Hasfocussa arka plani degistir, Taksit hane text'i sil, taksit hanesinin clickevent'ni sil
            paymentFragment.creditCardFrame.setBackgroundResource(R.drawable.button_rounded_white_stroke);

            // Cleared on every focus gain, so an installment chosen for an earlier card number
            // can't be submitted with a new one.
            paymentFragment.selectedInstallmentId = "";
            paymentFragment.selectedInstallment = null;

            // Phones show a single tappable frame and tablets a list container. Both fall back to
            // the same prompt text.
            if (!AlretiaApp.isTablet) {
                paymentFragment.selectedInstallmentText.setText("Kart Numaranızı Giriniz");
                paymentFragment.selectedInstallmentText.setTextColor(Color.parseColor("#FFDEDEDE"));
                // With the listener removed, tapping the frame does nothing until a listener is
                // set again.
                paymentFragment.installmentFrame.setOnClickListener(null);
            } else {
                paymentFragment.installmentContainer.removeAllViews();
                paymentFragment.emptyInstallmentsText.setText("Kart Numaranızı Giriniz");
                paymentFragment.emptyInstallmentsText.setVisibility(View.VISIBLE);
            }
        } else {
            // Focus kaybedildiginde, kart numarasi gecerliyse taksitler cagirilir.
            if (paymentFragment.validateCardNumber()) {
                // Installments are requested only when validateCardNumber passes. Spaces are
                // stripped first, e.g. "1234 5678" is sent as "12345678", along with the checkout
                // total.
                if (!AlretiaApp.isTablet) {
                    paymentFragment.selectedInstallmentText.setText("Taksit seçenekleri yükleniyor...");
                } else {
                    paymentFragment.emptyInstallmentsText.setText("Taksit seçenekleri yükleniyor...");
                }

                // Clean spaces from credit card to reach a valid card number
                String creditCardNumber = paymentFragment.creditCardInput.getText().toString().replace(" ", "");

                // Get installments and wait for results
                ApiClient.api.getInstallments(creditCardNumber, String.valueOf(paymentFragment.checkoutDetails.amountTotalPrice), paymentFragment.installmentsCallback);
            }
        }
    }
}
