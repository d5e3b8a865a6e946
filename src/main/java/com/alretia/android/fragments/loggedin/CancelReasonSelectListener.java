/*
 * Stores the reason picked in the dialog on the step-one fragment and shows its description.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

class CancelReasonSelectListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final CancelReasonClickListener owner;

    CancelReasonSelectListener(CancelReasonClickListener listener) {
        owner = listener;
    }

    @Override
    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, final int which, final CharSequence text) {
        // which indexes reasons directly because the dialog items were built in the same order;
        // returning true accepts the choice.
        owner.owner.fragment.selectedReason = owner.owner.fragment.reasons.get(which);
        owner.owner.fragment.selectedReasonTV.setText(owner.owner.fragment.selectedReason.description);
        return true;
    }
}
