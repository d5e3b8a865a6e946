/*
 * Handles the keyboard action key for PaymentFragment's security code field. On Done it hides the
 * keyboard and the field's cursor, and any other action is ignored.
 */
package com.alretia.android.fragments.payment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alretia.android.activities.MainActivity;

// Keyboard klavyenin tamam tusunu yakalamak ++++++++++++++++
class EditorDoneListener implements TextView.OnEditorActionListener {
    final PaymentFragment fragment;

    EditorDoneListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            MainActivity.instance.hideKeyboard();
            fragment.securityCodeInput.setCursorVisible(false);
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

}
