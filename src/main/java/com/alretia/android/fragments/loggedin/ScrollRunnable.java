/*
 * Scrolls the step-one fragment's contentScrollView to the bottom, reading the view when the
 * runnable runs rather than when it was posted; fullScroll can also move focus to the bottom-most
 * focusable view.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

class ScrollRunnable implements Runnable {
    final ScrollOnFocusListener owner;

    ScrollRunnable(ScrollOnFocusListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.fragment.contentScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
