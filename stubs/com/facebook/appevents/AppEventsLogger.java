// Stand-in for Facebook app events (com.facebook.appevents.AppEventsLogger, activateApp and
// deactivateApp); there is no Facebook service here, so each call does nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    /**
     * Logs no activation event, unlike Facebook's.
     */
    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
