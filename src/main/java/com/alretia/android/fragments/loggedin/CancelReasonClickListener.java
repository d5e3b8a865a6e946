/*
 * Opens a single-choice dialog that lists the cancel reasons held by the step-one fragment, which
 * it reaches through the CancelDetailsCallback that created this listener.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.response.GetCancelDetailsResponse;

class CancelReasonClickListener implements View.OnClickListener {
    final CancelDetailsCallback owner;

    CancelReasonClickListener(CancelDetailsCallback callback) {
        owner = callback;
    }

    @Override
    public void onClick(View v) {
        // Clears the red border that CancelSubmitClickListener sets when no reason has been
        // chosen.
        owner.fragment.selectReasonButton.setBackgroundResource(R.drawable.button_rounded_white_stroke);
        CharSequence[] reasons = new CharSequence[owner.fragment.reasons.size()];
        // The array keeps the order of reasons, so a dialog index maps straight back to
        // reasons.get(index).
        for (Integer i = 0; i < owner.fragment.reasons.size(); i++) {
            GetCancelDetailsResponse.CancelReason reason = owner.fragment.reasons.get(i);
            reasons[i] = reason.description;
        }
        // The -1 preselects no item, so each opening starts with nothing checked, even if a reason
        // was chosen before.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(MainActivity.instance)
                .title("İptal Nedeni Seçiniz")
                .items(reasons)
                .itemsCallbackSingleChoice(-1, new CancelReasonSelectListener(this))
                .show();
    }
}
