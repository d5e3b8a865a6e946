// Stand-in for Google Analytics' install-campaign receiver
// (com.google.android.gms.analytics.CampaignTrackingReceiver); there is no Analytics service here,
// so it takes the broadcast and does nothing.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
