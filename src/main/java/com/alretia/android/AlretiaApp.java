package com.alretia.android;

import android.app.Application;

import com.alretia.android.activities.SplashActivity;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.AppFonts;
import com.dordatec.android.insider.TrackingSdk;

/**
 * The application: reads the screen flags, creates the API client, loads the fonts and sets up the
 * tracking SDK before the first activity starts.
 */
public class AlretiaApp extends Application {

    public static Boolean isTablet = false;
    public static Boolean portraitOnly = true;

    // Follows isTablet: tablets show the account, about and login screens in the overlay.
    public static boolean overlayMode;

    @Override
    public void onCreate() {
        super.onCreate();

        // Resource flags are read first, because overlayMode below is copied from isTablet.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        portraitOnly = getResources().getBoolean(R.bool.portrait_only);

        overlayMode = isTablet;

        // The API client exists before any activity starts, so screens can use ApiClient.api right
        // away.
        ApiClient.createApi();
        AppFonts.load();

        // SplashActivity is registered as the tracking SDK's landing screen.
        TrackingSdk.setLandingClass(SplashActivity.class, this);
        new TrackingSdk().storeDeviceInfo(this, "alretia");
    }
}
