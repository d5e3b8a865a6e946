// Stand-in for Google Play services' GoogleCloudMessaging; there is no push service here, so
// register fails with IOException("SERVICE_NOT_AVAILABLE") as it does on a device without one.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

/**
 * getInstance gives a new object per call, unlike Play services' shared instance.
 */
public class GoogleCloudMessaging {

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public String register(String... senderIds) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
