// Stand-in for Adjust's install-referrer receiver (com.adjust.sdk.AdjustReferrerReceiver); there
// is no Adjust service here, so it keeps the referrer in Adjust's preferences, where the SDK keeps it
// until it is sent.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE).edit()
                .putString("raw_referrer", intent.getStringExtra("referrer")).apply();
    }
}
