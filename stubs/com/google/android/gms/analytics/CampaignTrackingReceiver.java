// Stand-in for Google Analytics' install-campaign receiver
// (com.google.android.gms.analytics.CampaignTrackingReceiver); there is no Analytics service here,
// so it keeps the campaign (the referrer) in the stand-ins' own store, "install_referrers", under "analytics".
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without "referrer" removes any stored value.
        context.getSharedPreferences("install_referrers", Context.MODE_PRIVATE).edit()
                .putString("analytics", intent.getStringExtra("referrer")).apply();
    }
}
