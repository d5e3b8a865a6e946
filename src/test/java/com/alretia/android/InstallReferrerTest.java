/*
 * Checks that a Play Store install-referrer broadcast reaches AlretiaInstallReceiver and that its
 * referrer string is stored twice in the "install_referrers" preferences, once under "adjust" and
 * once under "analytics". The test sends the broadcast, drains the main looper, and then reads
 * both keys.
 */
package com.alretia.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.alretia.android.extensions.AlretiaInstallReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest extends AppHost {

    @Test
    public void theInstallReferrerIsHandedOnToAdjustAndAnalytics() {
        Application app = RuntimeEnvironment.getApplication();
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=kampanya&utm_medium=banner");
        // get(0) assumes at least one receiver matches this action and package. With none, the
        // list access throws before the assertion is reached.
        assertTrue(shadowOf(app).getReceiversForIntent(install).get(0) instanceof AlretiaInstallReceiver);

        app.sendBroadcast(install);
        // The broadcast is delivered through the main looper, so the receiver has not run until
        // the looper is idled and both preference reads would return null.
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences referrers = app.getSharedPreferences("install_referrers", Context.MODE_PRIVATE);
        assertEquals("utm_source=kampanya&utm_medium=banner", referrers.getString("adjust", null));
        assertEquals("utm_source=kampanya&utm_medium=banner", referrers.getString("analytics", null));
    }
}
