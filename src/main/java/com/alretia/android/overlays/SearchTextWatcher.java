/*
 * Debounces typing in the search field. Each edit cancels the pending timer and schedules a
 * SearchDebounceTask with the current text after 500 ms, so only a pause in typing reaches the
 * autocomplete API.
 */
package com.alretia.android.overlays;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;

class SearchTextWatcher implements TextWatcher {

    private Timer debounceTimer;
    private final long debounceDelayMs = 500; // 500 milliseconds
    final SearchOverlay owner;

    SearchTextWatcher(SearchOverlay owner) {
        this.owner = owner;
        this.debounceTimer = new Timer();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String query = editable.toString();
        // A cancelled Timer cannot schedule again, so a new one is made on each edit. For example,
        // three letters typed 100 ms apart send one request, 500 ms after the last letter.
        debounceTimer.cancel();
        debounceTimer = new Timer();
        debounceTimer.schedule(new SearchDebounceTask(this, query), debounceDelayMs);
    }
}
