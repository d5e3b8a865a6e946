// Stand-in for Google Analytics' install-campaign receiver
// (com.google.android.gms.analytics.CampaignTrackingReceiver); there is no Analytics service here,
// so it keeps the campaign (the referrer) under gaInstallData, where Analytics keeps it until it is sent.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences("gaInstallData", Context.MODE_PRIVATE).edit()
                .putString("referrer", intent.getStringExtra("referrer")).apply();
    }
}
