package com.alretia.android.extensions;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Groups the card number's digits in fours, for example "4111111111111111" becomes
 * "4111 1111 1111 1111"; readers strip the spaces again.
 */
public class CreditCardTextWatcher implements TextWatcher {

    Boolean isFormatting = false;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // replace below fires this watcher again, and the flag turns that nested call into a no-op.
        if (!isFormatting) {
            isFormatting = true;

            // Non-digits are dropped first, so existing spaces and pasted dashes never count
            // toward a group of four.
            String digits = s.toString().replaceAll("[^0-9]", "");
            StringBuilder grouped = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                // A space goes before index 4, 8, 12 and so on, never at the start or end.
                if (i > 0 && i % 4 == 0) {
                    grouped.append(' ');
                }
                grouped.append(digits.charAt(i));
            }

            // Text that is already grouped is left alone, so no edit is made.
            if (!grouped.toString().equals(s.toString())) {
                s.replace(0, s.length(), grouped.toString());
            }

            isFormatting = false;
        }
    }
}
