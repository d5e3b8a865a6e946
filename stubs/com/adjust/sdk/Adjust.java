// Stand-in for the Adjust attribution SDK (com.adjust.sdk.Adjust); there is no Adjust service
// here, so each call does nothing.
package com.adjust.sdk;

import android.net.Uri;

public class Adjust {

    /**
     * Empty here; the Adjust SDK records these for attribution.
     */
    public static void appWillOpenUrl(Uri url) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
