// Stand-in for the key-value store written by the rate screen; writes the app's default
// SharedPreferences, which com.storage.prefs.Preferences.get reads.
package com.analytics.core;

import android.preference.PreferenceManager;

import com.alretia.android.activities.MainActivity;

public class Analytics {

    public static void set(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(MainActivity.appContext)
                .edit().putBoolean(key, value).apply();
    }
}
