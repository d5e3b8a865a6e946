// Stand-in for Facebook app events (AppEventsLogger.activateApp / deactivateApp, called under the
// shortened name com.facebook.a.a_2); there is no Facebook service here, so each call does nothing.
package com.facebook.a;

import android.content.Context;

public class a_2 {

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
