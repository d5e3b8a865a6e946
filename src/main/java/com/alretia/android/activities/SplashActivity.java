/*
 * Startup screen that fades in the logo, records any deep link it was launched with, and drives a
 * chain of asynchronous requests. checkVersion reaches VersionCheckCallback, which calls
 * restoreCustomer when the version is allowed. restoreCustomer either loads the saved customer or
 * creates a guest through GuestCustomerCallback, and both paths end in loadCategories. loadMenu
 * requests the menu list, whose result goes to MenuListCallback.
 */
package com.alretia.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.analytics.logging.Logger;
import com.adjust.sdk.Adjust;
import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.AppFonts;

public class SplashActivity extends Activity {

    TextView logoView;
    /**
     * Starts empty. The intent's data URI replaces it, and a notification launch then replaces it
     * again with the push "url" value.
     */
    String deepLink ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(AlretiaApp.portraitOnly)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_splash);
        setupLogo();

        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();

        // The URI is taken as the deep link and reported to Adjust only when the intent has both
        // an action and a data URI.
        if (action != null && data != null) {
            Logger.log(Log.ASSERT, "OPENED WITH INTENT : ",action + " " + data);
            deepLink = data.toString();
            Adjust.appWillOpenUrl(data) ;
        }
        String startedFrom = intent.getStringExtra("started_from");

        // This check comes after the intent data, so a notification's push URL wins. The log line
        // shows the value before it is replaced.
        if (startedFrom != null && startedFrom.contains("notification")) {
            Logger.log(Log.ASSERT, "OPENED WITH Insider Notification : ",startedFrom);
            Logger.log(Log.ASSERT, "deeplinkURL is ",deepLink);
            deepLink = com.dordatec.android.insider.TrackingSdk.getPushString(this,"url");
            com.dordatec.android.insider.TrackingSdk.markUsedDeepLink(intent);
        }

        // The version string sent is fixed at "1.0", and the rest of startup waits for the
        // response.
        ApiClient.api.checkVersion("1.0", new VersionCheckCallback(this));


    }

    final void restoreCustomer() {
        if (Customer.current().savedCustomerExists(this)) {
            Customer.current().loadSavedCustomer(this);
            loadCategories();
        }
        else
        {
            Logger.log(Log.ASSERT, "Saved User State: ", "No user found");
            ApiClient.api.guestCustomer(new GuestCustomerCallback(this));
        }
    }

    final void loadCategories() {
        ApiClient.api.updateCategoryData(new UpdateCategoryCallback(this));
    }

    final void loadMenu() {
        ApiClient.api.getMenuList(new MenuListCallback(this));
    }

    private void setupLogo() {
        logoView = (TextView) findViewById(R.id.logoTV);
        logoView.setTypeface(AppFonts.logo);
        // Fades the logo from transparent to opaque over 1200 ms; fillAfter keeps it opaque once
        // the animation ends.
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0f,1f);
        fadeInAnimation.setDuration(1200);
        fadeInAnimation.setFillAfter(true);
        logoView.startAnimation(fadeInAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        com.dordatec.android.insider.TrackingSdk.onSessionStart(this, getIntent());
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.dordatec.android.insider.TrackingSdk.onSessionEnd(this);
    }

}
