/*
 * Submits step one of an order cancellation. Without a chosen reason it paints the reason button
 * red and shows a warning. Otherwise it hides the soft keyboard, passes the order, items, reason
 * id and description to a new CancelOrderStep2Fragment and swaps that fragment in.
 */
package com.alretia.android.fragments.loggedin;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.share.CroutonHelper;

class CancelSubmitClickListener implements View.OnClickListener {

    final CancelOrderStep1Fragment fragment;

    CancelSubmitClickListener(CancelOrderStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // selectedReason is assigned by CancelReasonSelectListener, so null means no reason has
        // been picked in the dialog yet.
        if (fragment.selectedReason == null) {
            fragment.selectReasonButton.setBackgroundResource(R.drawable.button_rounded_white_stroke_red);
            CroutonHelper.showWarning("Lütfen iptal sebebi seçiniz", fragment.croutonLayout);
        } else {
            InputMethodManager imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard before the screen changes.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // The step-two fragment receives references to the step-one values as they stand at
            // click time, including the items list whose isSelected flags were reset when the
            // details arrived.
            CancelOrderStep2Fragment nextFragment = new CancelOrderStep2Fragment();
            nextFragment.order = fragment.order;
            nextFragment.cancelItems = fragment.cancelItems;
            nextFragment.reasonId = fragment.selectedReason.id;
            nextFragment.description = fragment.description;

            InputMethodManager inputMethodManager = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // The container depends on overlay mode. In both modes the back-stack entry is named
            // CancelStep1, so Back returns to this step, and popping by that name removes step
            // two.
            if (!AlretiaApp.overlayMode) {
                MainActivity.instance.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .replace(R.id.slidingmenu_mainframe, nextFragment)
                        .addToBackStack("CancelStep1")
                        .commit();
            } else {
                MainActivity.instance.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .replace(R.id.overlayContentFL, nextFragment)
                        .addToBackStack("CancelStep1")
                        .commit();
            }
        }
    }
}
