package com.alretia.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretia.android.activities.SplashActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.share.SearchState;
import com.dordatec.android.insider.TrackingSdk;
import com.alretia.stubserver.ShopServer;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, for the start and the tests: the shop server stand-in in-process on 127.0.0.1,
 * the app launched the way the device does it, each activity it asks for started, and the main
 * looper idled while the server's replies arrive.
 */
public class AppHost {

    private static ShopServer server;

    /** Before the app is created: the server runs and the app's settings point at it. */
    @BeforeClass
    public static void startServer() {
        server();
    }

    /** Starts the shop server once and points the app's endpoint and the SDK's upload URL at it. */
    public static synchronized ShopServer server() {
        // Static and synchronized: there is one server per JVM, shared by every test class and
        // started by whichever caller comes first.
        if (server == null) {
            server = ShopServer.start(0);
            // The properties are taken from the started server and must be set before the app
            // reads them at creation.
            System.setProperty("alretia.api.endpoint", server.baseUrl());
            System.setProperty("insider.upload.url", server.sessionUploadUrl());
        }
        return server;
    }

    /** Launches SplashActivity from the launcher and follows the app to the activity it settles on. */
    public static Activity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public static Activity launch(Intent intent) {
        server();
        // A start is a new process: what the last one held in statics (customer, search, sessions,
        // crouton queue) is gone.
        freshProcess();
        // Croutons queued by the previous test would otherwise still show and be read by crouton
        // checks.
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
        // The component is always SplashActivity, whatever class the given intent named.
        intent.setClassName("com.alretia.android", SplashActivity.class.getName());
        return follow(Robolectric.buildActivity(SplashActivity.class, intent).setup());
    }

    /** The customer held in memory (a static) starts empty again, as in a new process. */
    private static void freshProcess() {
        try {
            // The private no-arg constructor and the field names are reached by reflection.
            // Renaming any of them ends here in an IllegalStateException.
            java.lang.reflect.Constructor<Customer> empty = Customer.class.getDeclaredConstructor();
            empty.setAccessible(true);
            java.lang.reflect.Field current = Customer.class.getDeclaredField("currentCustomer");
            current.setAccessible(true);
            current.set(null, empty.newInstance());
            java.lang.reflect.Field search = SearchState.class.getDeclaredField("instance");
            search.setAccessible(true);
            search.set(null, null);
            TrackingSdk.activeSessions = 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Settles, then starts each activity that the current one asked for, until none is asked for. */
    @SuppressWarnings("unchecked")
    public static Activity follow(ActivityController<? extends Activity> controller) {
        settle();
        Intent next;
        // Each started intent is taken only once. The loop stops at the first one that is null,
        // has no component or points outside the app's package, and any later ones are left
        // unstarted.
        while ((next = shadowOf(controller.get()).getNextStartedActivity()) != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals("com.alretia.android")) {
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> started = Robolectric.buildActivity(type, next).setup();
                // An activity that did not finish stays created behind the new one.
                if (controller.get().isFinishing()) {
                    // As the device does once the finished activity is covered.
                    controller.pause().stop().destroy();
                }
                // The activity started last is the one returned.
                controller = started;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
        return controller.get();
    }

    /** Idles the main looper until the server has had no request for half a second (at most 20 s). */
    public static void settle() {
        idleUntil(new BooleanSupplier() {
            int last = -1;
            int quiet;

            @Override
            public boolean getAsBoolean() {
                int now = server().requests().size();
                // Counts the polls in a row with an unchanged request count. The first poll never
                // counts because last starts at -1. With the count at 7 throughout, quiet reaches
                // 25 on the 26th poll, about half a second of 20 ms sleeps.
                quiet = now == last ? quiet + 1 : 0;
                last = now;
                return quiet >= 25;
            }
        });
    }

    /** Idles the main looper until the condition holds (at most 20 s). */
    public static boolean idleUntil(BooleanSupplier condition) {
        // After 20 s this gives false, and settle returns then too, whatever the server is still
        // doing.
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    /** The texts of the text views that are shown, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false if this view or any parent is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out. Buttons and edit texts are text views too, so their texts
        // count.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
