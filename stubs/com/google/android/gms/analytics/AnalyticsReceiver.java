// Stand-in for Google Analytics' dispatch receiver (com.google.android.gms.analytics.AnalyticsReceiver);
// there is no Analytics service here, so it takes the broadcast and does nothing.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AnalyticsReceiver extends BroadcastReceiver {

    /**
     * Starts no dispatch, unlike Analytics' receiver.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
