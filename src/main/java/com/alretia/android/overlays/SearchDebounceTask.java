/*
 * Timer task holding one snapshot of the query. When the debounce delay ends, it posts an
 * AutoCompleteRequestTask to the UI thread, because Timer runs tasks on its own thread.
 */
package com.alretia.android.overlays;

import com.alretia.android.activities.MainActivity;

import java.util.TimerTask;

class SearchDebounceTask extends TimerTask {

    final String query;
    final SearchTextWatcher owner;

    SearchDebounceTask(SearchTextWatcher owner, String query) {
        super();
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        // Does nothing when no activity instance exists.
        if (MainActivity.instance != null) {
            MainActivity.instance.runOnUiThread(new AutoCompleteRequestTask(this));
        }
    }
}
