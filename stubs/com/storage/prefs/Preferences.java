// Stand-in for the key-value store that the rate screen writes and the payment callbacks read;
// it keeps the values in the app's default SharedPreferences.
package com.storage.prefs;

import android.preference.PreferenceManager;

import com.alretia.android.activities.MainActivity;

public class Preferences {

    public static Boolean get(String key, Boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(MainActivity.appContext)
                .getBoolean(key, defaultValue);
    }

    public static void set(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(MainActivity.appContext)
                .edit().putBoolean(key, value).apply();
    }
}
