// Stand-in for Adjust's install-referrer receiver (com.adjust.sdk.AdjustReferrerReceiver); there
// is no Adjust service here, so it takes the broadcast and does nothing.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
