// Stand-in for the crash-reporting logger (Crashlytics-style log and logException), which no
// registry serves; hands the message or exception on to android.util.Log.
package com.analytics.logging;

import android.util.Log;

public class Logger {

    public static void log(int priority, String tag, String message) {
        Log.println(priority, "" + tag, "" + message);
    }

    public static void log(Throwable throwable) {
        Log.e("Logger", "Exception", throwable);
    }
}
