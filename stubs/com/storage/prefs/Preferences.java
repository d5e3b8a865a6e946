// Stand-in for the key-value store read by the payment callbacks; reads the app's default
// SharedPreferences, which com.analytics.core.Analytics.set writes.
package com.storage.prefs;

import android.preference.PreferenceManager;

import com.alretia.android.activities.MainActivity;

public class Preferences {

    public static Boolean get(String key, Boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(MainActivity.appContext)
                .getBoolean(key, defaultValue);
    }
}
