/*
 * A Robolectric test checks that one app session, from launch until the activity stops, ends in
 * one new session upload carrying its screen counts, sale, device and app fields and event counts.
 * Afterwards no upload thread may remain, and the InsiderEvent and InsiderSale preference files
 * must be empty.
 */
package com.alretia.android;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.response.GetCheckoutResponse;
import com.alretia.android.share.Analytics;
import com.dordatec.android.insider.TrackingSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrackingSdkTest extends AppHost {

    @Test
    public void aSessionEndsWithAnUploadOfItsCountsAndSale() throws Exception {
        MainActivity main = (MainActivity) launch();
        // Launch alone must start one session.
        assertEquals(1, TrackingSdk.activeSessions);

        // Opening About and then its privacy page must count each screen once, under
        // "screen_about" and "screen_about/privacy".
        main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_menuframe).getView()
                .findViewById(R.id.aboutFL).performClick();
        settle();
        main.findViewById(R.id.privacyFL).performClick();
        settle();
        GetCheckoutResponse.CheckoutDetails paid = new GetCheckoutResponse.CheckoutDetails();
        // The amount 249.6 must arrive as the string "250", rounded to a whole number.
        paid.amountTotalPrice = 249.6f;
        Analytics.trackPurchase(paid, null, "3010");
        // The event "Push Open" must come back under the key "push_open" with a count of 1.
        TrackingSdk.incrementEventCount("Push Open", main.getApplicationContext());

        // Uploads are counted before the stop so that the entry at that index is this session's.
        int before = server().sessionUploads().size();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The activity is paused and then stopped, the order in which leaving the app runs them.
        // idleUntil waits for the upload, which may come from another thread.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main); // the user leaves the app
        assertTrue(idleUntil(() -> server().sessionUploads().size() > before));

        JSONObject upload = new JSONObject(server().sessionUploads().get(before));
        assertEquals(1, upload.getInt("screen_about"));
        assertEquals(1, upload.getInt("screen_about/privacy"));
        assertEquals("3010", upload.getJSONObject("sale").getString("sale_id"));
        assertEquals("250", upload.getJSONObject("sale").getString("sale_amount"));
        assertEquals("alretia", upload.getString("partner_name"));
        assertEquals(Build.MODEL, upload.getString("model"));
        assertEquals(Build.VERSION.RELEASE, upload.getString("os_version"));
        assertEquals("1.0", upload.getString("app_version"));
        assertTrue(upload.has("session_duration"));
        assertEquals(1, upload.getInt("push_open"));
        // The upload thread is found by its class's simple name among all live threads.
        assertTrue("the upload thread ends", idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getClass().getSimpleName().equals("SessionUploadThread"))));
        assertTrue(main.getSharedPreferences("InsiderEvent", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(main.getSharedPreferences("InsiderSale", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
