/*
 * Handles an incoming push broadcast by saving its data to the InsiderPush preferences and then
 * showing a notification. Campaign ID, type and variant are stored under fixed keys, which
 * onSessionStart copies into the push log when the app is opened from the notification. Every
 * other extra, except the display fields and GCM's from and collapse_key, is stored as a string
 * under its own key. The notification opens the landing class saved by TrackingSdk.setLandingClass
 * and is built on a separate thread.
 */
package com.dordatec.android.insider;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class GcmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        setResultCode(Activity.RESULT_OK);
        SharedPreferences pushPrefs = context.getSharedPreferences("InsiderPush", Context.MODE_PRIVATE);
        String camp_id = intent.getStringExtra("camp_id");
        String camp_type = intent.getStringExtra("camp_type");
        String variant_id = intent.getStringExtra("variant_id");
        final String message = intent.getStringExtra("message");
        final String title = intent.getStringExtra("title");
        final String image_url = intent.getStringExtra("image_url");
        Bundle bundle = intent.getExtras();
        SharedPreferences.Editor pushPrefsEd = pushPrefs.edit();
        // Same-named keys from an earlier push are overwritten, while keys this push lacks keep
        // their old values.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if(!"camp_type".equals(key) && !"from".equals(key) && !"camp_id".equals(key) && !"message".equals(key) && !"collapse_key".equals(key) && !"title".equals(key) && !"variant_id".equals(key) && !"image_url".equals(key)) {
                pushPrefsEd.putString(key, value.toString());
            }
        }
        pushPrefsEd.putString("camp_id",camp_id);
        pushPrefsEd.putString("camp_type",camp_type);
        pushPrefsEd.putString("variant_id",variant_id);
        // apply updates the in-memory preferences at once, so the reads below already see this
        // push's values.
        pushPrefsEd.apply();
        try{
            String landingClassPath = pushPrefs.getString("landingClassPath","");
            // If no landing class was saved, or it can't be loaded, Class.forName throws and the
            // push is stored but not shown.
            final Class landingClass = Class.forName(landingClassPath);
            // Falls back to the app's own launcher icon when no pushIcon has been saved.
            final int pushIcon = pushPrefs.getInt("pushIcon",context.getApplicationInfo().icon);
            // the notification's picture is downloaded off the main thread
            final PendingResult pendingResult = goAsync();
            new Thread() {
                @Override
                public void run() {
                    TrackingSdk.showNotification(context,message,title,landingClass,pushIcon,image_url);
                    pendingResult.finish();
                }
            }.start();
        }catch (ClassNotFoundException ex){
        }
    }
}
