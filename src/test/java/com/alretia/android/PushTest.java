/*
 * Drives the app's push handling from start to finish under Robolectric. A helper posts a c2dm
 * RECEIVE broadcast built from key-value pairs and waits until the app's receiver has finished,
 * then each test checks what the app left behind. The checks cover the campaign fields saved to
 * the InsiderPush preferences, the notification posted through the shadowed NotificationManager
 * with its channel, and the content intent, which goes through the splash screen to the product
 * page that the push's url names. One test also installs a StrictMode thread policy before pushing
 * and checks that the main thread has the same policy afterwards.
 */
package com.alretia.android;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.activities.SplashActivity;
import com.alretia.android.fragments.product.ProductDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppHost {

    /** Delivers a push message the way GCM does: an ordered c2dm RECEIVE broadcast to the app. */
    private static void push(Application app, String... extras) {
        // Category and package both name the app itself, so only its own receiver gets the
        // message; from and collapse_key are fixed base extras that every push carries.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("from", "1234567890").putExtra("collapse_key", "do_not_collapse");
        // Extras come as alternating key and value, so ("title", "Alretia") becomes one extra; an
        // odd count makes extras[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            message.putExtra(extras[i], extras[i + 1]);
        }
        // Set by the result receiver, which an ordered broadcast calls after the app's receivers,
        // and read through done::get while the looper is idled.
        AtomicBoolean done = new AtomicBoolean();
        app.sendOrderedBroadcast(message, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.set(true); // after the app's receiver has finished
            }
        }, null, 0, null, null);
        assertTrue(idleUntil(done::get));
    }

    @Test
    public void aPushShowsANotificationThatOpensItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Campaign fields and a deep link; the url's last two segments, 101 and 1011, are what the
        // product request below must carry.
        push(app, "title", "Alretia", "message", "Kışa özel indirim başladı", "camp_id", "77", "camp_type", "2",
                "variant_id", "5", "url", "alretia://detay/101/1011");

        // Every campaign field given is expected back in InsiderPush under its own key as a
        // string.
        SharedPreferences stored = app.getSharedPreferences("InsiderPush", Context.MODE_PRIVATE);
        assertEquals("77", stored.getString("camp_id", null));
        assertEquals("2", stored.getString("camp_type", null));
        assertEquals("5", stored.getString("variant_id", null));
        assertEquals("alretia://detay/101/1011", stored.getString("url", null));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Alretia", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Kışa özel indirim başladı", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A channel id alone is not enough: the channel must also exist in the manager, since from
        // Android 8 a notification needs a registered channel to show.
        assertNotNull(shown.getChannelId());
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));

        // Sending the PendingIntent starts the splash screen rather than the main screen;
        // launch(opened) must end in a MainActivity or the cast throws ClassCastException.
        shown.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        MainActivity main = (MainActivity) launch(opened);

        // The deep link's ids reach both the screen shown, a ProductDetailFragment in the content
        // frame, and the product request path /api/products/101/1011 logged by the stub server.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_contentframe) instanceof ProductDetailFragment);
        assertTrue(server().requests().toString(), server().requests().toString().contains("/api/products/101/1011"));
    }

    @Test
    public void aPushWhosePictureFailsToLoadShowsItsTextAndLeavesTheMainThreadsPolicy() {
        Application app = RuntimeEnvironment.getApplication();
        // Network detection with a log penalty; this same object's toString is compared at the
        // end, so a policy the receiver sets and does not put back fails the last assertion.
        StrictMode.ThreadPolicy devicePolicy = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(devicePolicy);
        // The picture URL is the stub server's base with /api swapped for a file path, so the
        // request stays on the local server.
        push(app, "title", "Alretia", "message", "Yeni sezon", "image_url", server().baseUrl().replace("/api", "/yok.png"));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Yeni sezon", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(devicePolicy.toString(), StrictMode.getThreadPolicy().toString());
    }

    @Test
    public void aPushWithoutAMessageStoresItsFieldsButShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // No title or message extras: the fields are still saved, but the notification count stays
        // at zero.
        push(app, "camp_id", "78", "url", "alretia://kadin");

        assertEquals("78", app.getSharedPreferences("InsiderPush", Context.MODE_PRIVATE).getString("camp_id", null));
        assertEquals("alretia://kadin", app.getSharedPreferences("InsiderPush", Context.MODE_PRIVATE).getString("url", null));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
