/*
 * Starts a search with the field's text when the keyboard's search action fires; any other action
 * is ignored.
 */
package com.alretia.android.overlays;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener{

    final SearchOverlay owner;

    SearchEditorActionListener(SearchOverlay owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            owner.searchKeyword(owner.searchField.getText().toString());
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
