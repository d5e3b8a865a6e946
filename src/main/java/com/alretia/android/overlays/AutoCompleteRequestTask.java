/*
 * Sends a debounced query to the autocomplete API on the UI thread, with the search overlay's
 * callback receiving the result; empty text sends no request.
 */
package com.alretia.android.overlays;

import com.alretia.android.service.ApiClient;

class AutoCompleteRequestTask implements Runnable {

    final SearchDebounceTask task;

    AutoCompleteRequestTask(SearchDebounceTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.query.length() > 0) {
            ApiClient.api.getAutoComplete(task.query, task.owner.owner.autoCompleteCallback);
        }
    }
}
