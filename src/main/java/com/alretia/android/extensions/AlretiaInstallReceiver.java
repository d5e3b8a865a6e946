/*
 * Passes each broadcast it receives to three library receivers: the Adjust referrer receiver and
 * the two Google Analytics receivers. It creates a fresh instance of each and hands every one the
 * same context and intent in turn.
 */
package com.alretia.android.extensions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.android.gms.analytics.AnalyticsReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class AlretiaInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        (new AdjustReferrerReceiver()).onReceive(context, intent);
        (new AnalyticsReceiver()).onReceive(context, intent);
        (new CampaignTrackingReceiver()).onReceive(context, intent);
    }
}
