/*
 * Records device details, attributes, event counts, sales and push campaign data in
 * SharedPreferences files, and uploads them once per app session. A static counter ties sessions
 * together: the first onSessionStart stamps a start time, and the onSessionEnd that brings the
 * counter back to zero works out the duration. That call then snapshots the four data files into a
 * SessionUploadThread and clears the event, sale and push-log files, while InsiderMain is kept for
 * later sessions. The push side saves the landing activity, registers for GCM through
 * DeviceRegistrationTask, and builds notifications for GcmBroadcastReceiver.
 */
package com.dordatec.android.insider;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public class TrackingSdk {

    /**
     * Sessions started but not yet ended; each onSessionStart must be matched by one onSessionEnd,
     * or the upload at zero never happens or happens too early.
     */
    public static int activeSessions = 0;
    // Where sessions are uploaded; the system property insider.upload.url overrides it.
    public static String uploadUrl = "https://mobile.analytics.example/interaction/get_user_session";
    /**
     * Both fields are filled in by DeviceRegistrationTask when registerDevice runs.
     */
    GoogleCloudMessaging gcm;
    String registrationId;

    static String getModel(){
        return Build.MODEL;
    }

    static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }

    static String getCarrierName(Context context){
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = "";
        if(manager != null)
            carrierName = manager.getNetworkOperatorName();
        // Returns an empty string both when there is no telephony service and when the operator
        // name is missing.
        if(carrierName == null || carrierName.length() == 0)
            return "";
        else
            return carrierName;
    }

    static String getAppVersion(Context context){
        String result = "1.0";
        try{
            // Keeps the "1.0" default only if the package lookup throws.
            result = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
        }catch (PackageManager.NameNotFoundException ex){
        }
        return result;
    }

    /**
     * All six values go into InsiderMain, so they are re-sent as string attributes with every
     * session upload; partner_name is also read back to label the upload.
     */
    public void storeDeviceInfo(Context context, String partnerName) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String carrierName = getCarrierName(context);
        String deviceModel = getModel();
        String appVersion = getAppVersion(context);
        String osVersion = getOsVersion();
        putMainString("udid", androidId, context );
        putMainString("carrier", carrierName, context );
        putMainString("model", deviceModel, context );
        putMainString("app_version", appVersion, context );
        putMainString("os_version", osVersion, context );
        putMainString("partner_name", partnerName,context);
    }

    public static void incrementEventCount(String event, Context appContext){
        // Event names are normalised before counting, so "Add To Cart" and "add to cart" both
        // count under add_to_cart.
        event = event.toLowerCase();
        event = event.replace(" ", "_");
        SharedPreferences prefs = appContext.getSharedPreferences("InsiderEvent",Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        int storedEventValue = prefs.getInt(event,0);
        storedEventValue = storedEventValue +1 ;
        ed.putInt(event,storedEventValue);
        // commit writes synchronously, unlike the apply used elsewhere in this class.
        ed.commit();
    }

    public static void saveAttributes(Map attributes, Context appContext) {
        // Keys and values are stored as their toString forms in InsiderMain, so they stay and are
        // sent with every later session, not just the current one.
        for(final Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
            putMainString(entry.getKey().toString(), entry.getValue().toString(),appContext);
        }
    }

    static void putMainString(String key, String value, Context appContext) {
        SharedPreferences.Editor prefsEditor = appContext.getSharedPreferences("InsiderMain", Context.MODE_PRIVATE).edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    private static long currentTimeMillis(){
        return System.currentTimeMillis();
    }

    /**
     * Splits the gap into hours, minutes and seconds and adds them back up, truncating to whole
     * seconds; for example 3,725,500 ms gives 1 h, 2 min and 5 s, which is 3725.
     */
    private static int durationSeconds(long beginTime, long endTime){
        long difference = endTime - beginTime;
        int hours = (int) (difference / (3600*1000));
        int minutes = (int) (difference - (hours*3600*1000)) / (60*1000);
        int seconds = (int) (difference - (hours*3600*1000) - (minutes*60*1000)) / (1000);
        return (hours*3600) + (minutes*60) + seconds;
    }

    public static void onSessionStart(Context applicationContext, Intent sentIntent) {
        // Only the first of nested starts stamps the start time, so overlapping activities count
        // as one session.
        if(activeSessions == 0){
            SharedPreferences.Editor prefsEditor = applicationContext.getSharedPreferences("InsiderMain", Context.MODE_PRIVATE).edit();
            // Uses time since boot, which clock changes don't affect, and the end of the session
            // is measured on the same clock.
            prefsEditor.putLong("created_at", SystemClock.elapsedRealtime());
            prefsEditor.apply();
        }
        activeSessions = activeSessions +1 ;

        String intentStartedFrom = sentIntent.getStringExtra("started_from");

        if(intentStartedFrom != null) {
            if(intentStartedFrom.equalsIgnoreCase("notification")){
                // Rewriting the marker means a second call with the same intent no longer matches,
                // so the campaign is logged only once.
                sentIntent.putExtra("started_from", "notification_session");
                SharedPreferences pushPrefs = applicationContext.getSharedPreferences("InsiderPush", Context.MODE_PRIVATE);
                // Copies the campaign fields saved by GcmBroadcastReceiver into InsiderPushLog,
                // which is uploaded as push_log and then cleared.
                SharedPreferences.Editor editor = applicationContext.getSharedPreferences("InsiderPushLog",Context.MODE_PRIVATE).edit();
                String camp_id = pushPrefs.getString("camp_id","");
                String camp_type = pushPrefs.getString("camp_type","");
                String variant_id = pushPrefs.getString("variant_id","");
                editor.putString("camp_id",camp_id);
                editor.putString("camp_type",camp_type);
                editor.putString("variant_id",variant_id);
                editor.apply();
            }
        }
    }

    public static void onSessionEnd(Context applicationContext) {
        activeSessions = activeSessions -1;
        if(activeSessions == 0){
            long sessionEndTime = currentTimeMillis();
            SharedPreferences sharedPref = applicationContext.getSharedPreferences("InsiderMain", Context.MODE_PRIVATE);
            SharedPreferences eventPref = applicationContext.getSharedPreferences("InsiderEvent", Context.MODE_PRIVATE);
            SharedPreferences salePref = applicationContext.getSharedPreferences("InsiderSale", Context.MODE_PRIVATE);
            SharedPreferences pushPref = applicationContext.getSharedPreferences("InsiderPushLog", Context.MODE_PRIVATE);

            SharedPreferences.Editor prefsEditor = sharedPref.edit();
            long createdAt = sharedPref.getLong("created_at", 0);
            // If created_at was never stamped, it reads as 0 and the duration becomes the whole
            // time since boot.
            int sessionDuration = durationSeconds(createdAt, SystemClock.elapsedRealtime());
            prefsEditor.putString("session_duration", String.valueOf(sessionDuration));
            // apply updates the in-memory preferences at once, so the getAll below already
            // includes session_duration.
            prefsEditor.apply();
            Map<String, ?> mainPrefsMap = sharedPref.getAll();
            Map<String, ?> eventPrefsMap = eventPref.getAll();
            Map<String, ?> salePrefsMap = salePref.getAll();
            Map<String, ?> pushPrefsMap = pushPref.getAll();
            // API credentials come from the insider.api.email and insider.api.password system
            // properties, and are empty strings when those are unset.
            startSessionUpload(getMainString("partner_name",applicationContext), System.getProperty("insider.api.email", ""), System.getProperty("insider.api.password", ""), mainPrefsMap,eventPrefsMap,salePrefsMap,pushPrefsMap);
            // Runs right after the snapshot, so events, sales and push logs recorded from now on
            // belong to the next session.
            clearSessionData(applicationContext);
        }
    }

    /**
     * Empties the three files whose data belongs to one session only; InsiderMain is left as it
     * is.
     */
    private static void clearSessionData(Context applicationContext) {
        SharedPreferences eventPref = applicationContext.getSharedPreferences("InsiderEvent", Context.MODE_PRIVATE);
        SharedPreferences salePref = applicationContext.getSharedPreferences("InsiderSale", Context.MODE_PRIVATE);
        SharedPreferences pushPref = applicationContext.getSharedPreferences("InsiderPushLog", Context.MODE_PRIVATE);
        SharedPreferences.Editor eventPrefsEditor = eventPref.edit();
        SharedPreferences.Editor salePrefsEditor = salePref.edit();
        SharedPreferences.Editor pushPrefsEditor = pushPref.edit();
        eventPrefsEditor.clear();
        eventPrefsEditor.apply();
        salePrefsEditor.clear();
        salePrefsEditor.apply();
        pushPrefsEditor.clear();
        pushPrefsEditor.apply();
    }

    private static String getMainString(String jsonKey,Context appContext) {
        SharedPreferences prefs = appContext.getSharedPreferences("InsiderMain",Context.MODE_PRIVATE);
        return prefs.getString(jsonKey,"");
    }

    public static String getPushString(Context context,String key){
        SharedPreferences prefs = context.getSharedPreferences("InsiderPush",Context.MODE_PRIVATE);
        return prefs.getString(key,"");
    }

    /**
     * Starts the upload on a new thread and returns at once, without waiting for the result.
     */
    protected static void startSessionUpload(String partnerName, String email, String password,Map<String,?> mainPrefsMap, Map<String,?> eventPrefsMap, Map<String,?> salePrefsMap,Map<String,?> pushPrefsMap){
        new SessionUploadThread(email, password, partnerName, mainPrefsMap, eventPrefsMap, salePrefsMap, pushPrefsMap).start();
    }

    public void registerDevice(Context appContext, String senderId) {
        // The task stores its result on this instance, so gcm and registrationId are set only once
        // it has finished.
        new DeviceRegistrationTask(this, appContext, senderId).execute(null, null, null);
    }

    /**
     * Each call overwrites the previous sale, so an upload carries only the last sale of the
     * session; the amount is stored as an int and sent as a string inside sale.
     */
    public static void saveSale(Context context,String productId, Integer price){
        SharedPreferences pShared = context.getSharedPreferences("InsiderSale",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pShared.edit();
        editor.putString("sale_id",productId);
        editor.putInt("sale_amount",price);
        editor.apply();
    }

    public static void markUsedDeepLink(Intent intent){
        // onSessionStart acts only on the value notification, so a deep-link start records no
        // campaign.
        intent.putExtra("started_from", "used_deep_link");
    }

    public static void showNotification(Context context,String message, String title, Class landingClass, int icon_res,String image_url){
        // A push with no message text shows nothing.
        if (message != null && !message.isEmpty()){
            Intent intent = new Intent(context,landingClass );
            // This marker lets onSessionStart tell that the session was opened from the
            // notification.
            intent.putExtra("started_from", "notification");
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // lets the image download run on the calling thread, a worker thread of the push receiver
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Bitmap bmURL = null;
            // If the download or decoding fails, bmURL stays null and the plain text layout is
            // used.
            if (image_url != null && !image_url.isEmpty()) {
                try (InputStream in = (InputStream) new URL(image_url).getContent()) {
                    bmURL = BitmapFactory.decodeStream(in);
                    Log.i("PushSdk","image iniyor bu url den " + image_url);
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(bmURL != null){
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                        .setSmallIcon(icon_res)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bmURL).setBigContentTitle(title).setSummaryText(message))
                        .setContentText(message);
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                mBuilder.setAutoCancel(true);
                NotificationManager nM = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed ID 1 means each new push replaces the notification currently shown
                // rather than adding another.
                nM.notify(1,onChannel(context, nM, mBuilder.build()));
            } else {
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                        .setSmallIcon(icon_res)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message);
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                mBuilder.setAutoCancel(true);
                NotificationManager nM = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                nM.notify(1,onChannel(context, nM, mBuilder.build()));
            }
        }
    }

    // From API 26 a notification is shown only on a channel that the app has created.
    static android.app.Notification onChannel(Context context, NotificationManager nM, android.app.Notification notification) {
        if (Build.VERSION.SDK_INT < 26) return notification;
        // Creating a channel that already exists keeps its current user settings, so calling this
        // on every push leaves a single insider channel.
        nM.createNotificationChannel(new android.app.NotificationChannel("insider", "Kampanyalar", NotificationManager.IMPORTANCE_DEFAULT));
        // Rebuilds the notification built through the compat library with a platform builder so
        // that it can carry the channel ID.
        return android.app.Notification.Builder.recoverBuilder(context, notification).setChannelId("insider").build();
    }

    public static void setLandingClass(Class landingClass,Context context){
        // Stored by class name in InsiderPush; this must be called before pushes arrive, or
        // GcmBroadcastReceiver can't load the class and shows nothing.
        String className = landingClass.getName();
        SharedPreferences pushPrefs = context.getSharedPreferences("InsiderPush", Context.MODE_PRIVATE);
        SharedPreferences.Editor pushPrefsEd = pushPrefs.edit();
        pushPrefsEd.putString("landingClassPath", className);
        pushPrefsEd.apply();
    }
}
