/*
 * Button handler for MainActivity's exit confirmation dialog. Only the positive button is
 * overridden, and it finishes the activity after the base handler has run.
 */
package com.alretia.android.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogExitCallback extends MaterialDialog.ButtonCallback {

    final MainActivity activity;

    DialogExitCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the activity when the dialog callback fires.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);

        activity.finish();
    }
}
