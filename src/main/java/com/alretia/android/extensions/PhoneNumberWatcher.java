package com.alretia.android.extensions;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * The "(___) _______" mask of PhoneMaskWatcher for any phone number: the first digit is kept as
 * typed (home numbers start with 2, 3 or 4), at most ten digits.
 */
public class PhoneNumberWatcher implements TextWatcher {

    EditText editText;
    Boolean isFormatting = false;

    public PhoneNumberWatcher(EditText targetEditText) {
        editText = targetEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below fires this watcher again, and the flag turns that nested call into a
        // no-op.
        if (!isFormatting) {
            isFormatting = true;

            // This also strips the mask's own brackets, spaces and underscores, so re-running over
            // masked text gives back only the digits.
            String digits = s.toString().replaceAll("[^0-9]", "");

            // The mask has ten slots, so any digits beyond ten are dropped.
            String maskedStr = "(___) _______";
            // With no digits, the cursor stays just inside the opening bracket.
            int cursorPos = 1;
            for (int i = 0; i < digits.length() && i < 10; i++) {
                // Each digit fills the first free slot. For example, "2125551" becomes "(212)
                // 5551___" with the cursor at 10.
                int slot = maskedStr.indexOf('_');
                maskedStr = maskedStr.substring(0, slot) + digits.charAt(i) + maskedStr.substring(slot + 1);
                cursorPos = slot + 1;
            }
            editText.setText(maskedStr);

            // The cursor stands right after the last digit, so a backspace removes that digit.
            editText.setSelection(cursorPos);

            isFormatting = false;
        }
    }
}
