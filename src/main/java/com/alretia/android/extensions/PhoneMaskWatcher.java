/*
 * Keeps an EditText in the form (xxx) xxxxxxx while the user types. Each change is stripped of
 * spaces, parentheses and underscores, then refilled into a ten-slot underscore mask whose first
 * digit is forced to 5. The result is written back and the cursor is moved to the next empty slot.
 * The watcher must be built with its target EditText, because it reads the selection and sets text
 * on it directly.
 */
package com.alretia.android.extensions;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

public class PhoneMaskWatcher implements TextWatcher {

    EditText editText;
    /**
     * Guards against re-entry: the setText call below fires afterTextChanged again, which would
     * otherwise reformat recursively.
     */
    Boolean isFormatting = false;

    public PhoneMaskWatcher() {
    }

    public PhoneMaskWatcher(EditText targetEditText) {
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
        if (!isFormatting) {
            isFormatting = true;

            String strippedStr = s.toString().replace(" ", "").replace("(", "").replace(")", "").replace("_", "");

            com.analytics.logging.Logger.log(Log.ASSERT, "Stripped String : ", strippedStr);

            if (strippedStr.length() == 3 && editText.getSelectionStart() > 5) {
                strippedStr = strippedStr.substring(0, 3);
            } else if (strippedStr.length() <= 1) {
                // An empty or one-character field becomes just the forced 5, giving (5__) _______
                // with the cursor at 2.
                strippedStr = "5";
            }

            // The first digit is always forced to 5
            Integer charIndex = 0;
            String maskedStr = "(___) _______";
            // Only the first ten characters fit the mask, and any further input is dropped.
            while (charIndex < strippedStr.length() && charIndex < 10) {
                if (charIndex == 0) {
                    maskedStr = maskedStr.replaceFirst("_", "5");
                } else {
                    maskedStr = maskedStr.replaceFirst("_", Character.toString(strippedStr.charAt(charIndex)));
                }
                charIndex++;
            }
            editText.setText(maskedStr);

            Integer cursorPos = maskedStr.indexOf("_");

            if (cursorPos < 0) {
                editText.setSelection(editText.getText().length());
            } else if (cursorPos == 6) {
                editText.setSelection(4);
            } else {
                editText.setSelection(cursorPos);
            }

            isFormatting = false;
        }
    }
}
