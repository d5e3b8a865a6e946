// Stand-in for Adjust's install-referrer receiver (com.adjust.sdk.AdjustReferrerReceiver); there
// is no Adjust service here, so it keeps the referrer it was handed in the stand-ins' own store,
// "install_referrers", under "adjust".
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Adjust's receiver passes the referrer to its SDK; this stub keeps it locally.
        context.getSharedPreferences("install_referrers", Context.MODE_PRIVATE).edit()
                .putString("adjust", intent.getStringExtra("referrer")).apply();
    }
}
