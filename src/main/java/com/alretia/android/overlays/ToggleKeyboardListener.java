/*
 * Handles taps on the search overlay's main container: it toggles the soft keyboard and then pops
 * the back stack, which closes the overlay without starting a search.
 */
package com.alretia.android.overlays;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alretia.android.activities.MainActivity;

class ToggleKeyboardListener implements View.OnClickListener {

    final SearchOverlay owner;

    ToggleKeyboardListener(SearchOverlay owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        InputMethodManager mgr = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The toggle flips the keyboard's current state, so it hides the keyboard when it is shown
        // and opens it when it is hidden.
        mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }
}
