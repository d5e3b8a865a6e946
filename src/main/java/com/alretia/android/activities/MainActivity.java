/*
 * Hosts the main screen and moves between fragments in three containers: the content frame, the
 * whole main frame and, on tablets, a cart drawer frame. onCreate publishes the activity through
 * static fields and picks a SlidingMenu on phones or a DrawerLayout on tablets from the same view
 * id. It then shows either the homepage or the screen a deep link names, and starts one-time
 * fetches of city and static page data. The show methods are the navigation entry points. Phone
 * variants swap fragments in, while tablet variants close drawers and wrap the screen in a
 * TabletOverlayFragment.
 */
package com.alretia.android.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.analytics.logging.Logger;
import com.adjust.sdk.Adjust;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.appevents.AppEventsLogger;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.fragments.BrandsFragment;
import com.alretia.android.fragments.HomepageFragment;
import com.alretia.android.fragments.LeftMenuFragment;
import com.alretia.android.fragments.TabletOverlayFragment;
import com.alretia.android.fragments.about.AboutFragment;
import com.alretia.android.fragments.loggedin.ProfileMainFragment;
import com.alretia.android.fragments.loggedout.LoginFragment;
import com.alretia.android.fragments.payment.CartFragment;
import com.alretia.android.fragments.product.ProductDetailFragment;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.models.CityCountyData;
import com.alretia.android.models.Customer;
import com.alretia.android.models.ProductDetailParameters;
import com.alretia.android.overlays.SearchOverlay;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.CroutonHelper;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;
import com.alretia.android.share.StaticPageStore;

import java.text.NumberFormat;
import java.util.Locale;

public class MainActivity extends FragmentActivity {

    /**
     * Set in onCreate. ShareHelper and CopyLinkListener reach the activity, its PackageManager and
     * its system services through this field, so they only work after onCreate has run.
     */
    public static MainActivity instance;
    public static Context appContext;
    /**
     * Obtained from the activity in onCreate; ShareHelper inflates its share dialog layout with
     * it.
     */
    public static LayoutInflater layoutInflater;
    public static NumberFormat numberFormat;

    /**
     * Assigned only on phones. On tablets it stays null, and its uses in setMenuEnabled and
     * toggleMenu are guarded by AlretiaApp.isTablet.
     */
    public SlidingMenu slidingMenu;
    public LeftMenuFragment leftMenuFragment;

    /**
     * Assigned only on tablets. Its left drawer holds the menu and its right drawer holds the
     * cart.
     */
    private DrawerLayout drawerLayout;

    /**
     * Holds only the most recent overlay; each replaceWithOverlay or addOverlay call overwrites
     * it.
     */
    TabletOverlayFragment overlayFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(AlretiaApp.portraitOnly)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Uses Turkish grouping and decimal separators with exactly two fraction digits, so 1234.5
        // formats as "1.234,50".
        numberFormat = NumberFormat.getInstance(new Locale("tr", "TR"));
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);

        // From here on, other code can reach this activity and its inflater through the static
        // fields.
        instance = this;
        appContext = this;
        layoutInflater = (LayoutInflater) instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CroutonHelper.init(this);

        setContentView(R.layout.activity_main);

        // The left menu goes into slidingmenu_menuframe in both the phone and the tablet layouts.
        leftMenuFragment = new LeftMenuFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.slidingmenu_menuframe, leftMenuFragment)
                .commit();

        // The view with id slidingmenu_mainframe is cast to a SlidingMenu on phones and to a
        // DrawerLayout on tablets, so exactly one of slidingMenu and drawerLayout is assigned.
        if(!AlretiaApp.isTablet) {
            slidingMenu = (SlidingMenu) findViewById(R.id.slidingmenu_mainframe);
        }
        else {
            drawerLayout = (DrawerLayout) findViewById(R.id.slidingmenu_mainframe);
            // Tablets also host a CartFragment in its own frame, which showBasket reveals by
            // opening the right drawer.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.slidingmenu_cartframe, new CartFragment())
                    .commit();
        }

        // The launching intent must carry extras. A missing or empty "DeepLink" string falls back
        // to the homepage.
        Bundle appData = getIntent().getExtras();
        String deepLink = appData.getString("DeepLink");

        if(deepLink == null || deepLink.length() == 0)
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.slidingmenu_contentframe, new HomepageFragment())
                .commit();
        else
        {
            // Deep links are reported to Analytics before they are handled, so links that later
            // prove malformed are still tracked.
            Analytics.trackDeepLink(deepLink);
            handleDeepLink(deepLink);
        }

        // Cities and the "shipmentreturn" static page are fetched only while their static caches
        // are null. The callbacks fill those caches, so later onCreate calls in the same process
        // skip the requests.
        if (CityCountyData.cityViewModels == null)
            ApiClient.api.getCityCountyData(new CitiesCallback(this));

        if( StaticPageStore.content == null)
            ApiClient.api.getStaticPage("shipmentreturn", new StaticPageCallback(this));

        Customer.current().updateBasketCount();
    }

    /**
     * Routes a deep link by the text after its scheme prefix. "erkek" and "kadin" open the
     * homepage with selectedGender 1057100 or 1057101, "detay/" opens a product detail, and
     * anything else is parsed into search parameters for a product list.
     */
    private void handleDeepLink(String deepLink) {
        String deeplinkBody = deepLink.substring("alretia://".length());
        Logger.log(Log.ASSERT, "Deeplink Body :",deeplinkBody);

        // Matching uses startsWith, so any body beginning with "erkek" takes this branch whatever
        // follows it.
        if(deeplinkBody.startsWith("erkek")) {
            HomepageFragment homepageFragment = new HomepageFragment();
            homepageFragment.selectedGender = 1057100;
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.slidingmenu_contentframe, homepageFragment)
                    .commit();
        }
        else if(deeplinkBody.startsWith("kadin")) {
            HomepageFragment homepageFragment = new HomepageFragment();
            homepageFragment.selectedGender = 1057101;
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.slidingmenu_contentframe, homepageFragment)
                    .commit();
        }
        else if(deeplinkBody.startsWith("detay/")) {
            // Example: "123/456?x=1" splits into "123" and "456?x=1", and cutting the query from
            // the second part gives productId 123 and variantId 456.
            String detailString = deeplinkBody.substring("detay/".length());
            // A missing second segment or a non-numeric id throws inside this block and falls back
            // to the homepage.
            try {
                String[] splittedDetailData = detailString.split("/");
                splittedDetailData[1] = splittedDetailData[1].split("\\?")[0];
                Logger.log(Log.ASSERT, "Detail Deeplink",splittedDetailData[0] + " " + splittedDetailData[1]);

                ProductDetailFragment detailFragment = new ProductDetailFragment();
                detailFragment.productParameters = new ProductDetailParameters();
                detailFragment.productParameters.productId = Integer.parseInt(splittedDetailData[0]);
                detailFragment.productParameters.variantId = Integer.parseInt(splittedDetailData[1]);

                // Unlike the other branches, this adds the detail fragment over the content frame
                // instead of replacing it, and records no back stack entry.
                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .add(R.id.slidingmenu_contentframe, detailFragment)
                        .commit();
            }
            catch (Exception e)
            {
                Logger.log(Log.ASSERT, "EXCEPTION","MALFORMED DEEPLINK URL");
                showHome();
            }

        }
        else {
            Logger.log(Log.ASSERT, "DEEPLINK", "WILL TRY TO OPEN : " + deepLink);
            // Clears any gender filter left in the shared SearchState before the link's parameters
            // are applied. The list is then shown without a back stack entry.
            SearchState.getInstance().searchParameters.removeGender();
            SearchState.getInstance().searchParameters.getParametersFromDeeplink(deeplinkBody);
            showProductList(false);
            setMenuEnabled(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Facebook app-event activation and Adjust session tracking are paired with the deactivate
        // and pause calls in onPause.
        AppEventsLogger.activateApp(this);

        Adjust.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Open loading dialogs are dismissed whenever the activity pauses, so none remain shown
        // after it leaves the foreground.
        LoadingDialogs.dismissAll();

        AppEventsLogger.deactivateApp(this);

        Adjust.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // TrackingSdk session start and end follow the activity's visible lifetime, paired here
        // and in onStop.
        com.dordatec.android.insider.TrackingSdk.onSessionStart(this, getIntent());
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.dordatec.android.insider.TrackingSdk.onSessionEnd(this);
    }

    /**
     * Replaces the content frame with a fresh HomepageFragment without a back stack entry, so back
     * does not return to the previous content.
     */
    public void showHome() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.slidingmenu_contentframe, new HomepageFragment())
                .commit();
    }

    /**
     * With true, the replacement is recorded as "BeforeProductList" so back returns to the
     * previous content. With false, the content is replaced outright, as the deep link path does.
     */
    public void showProductList(Boolean addToBackStack) {
        if(addToBackStack == true) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.slidingmenu_contentframe, new ProductListFragment())
                    .addToBackStack("BeforeProductList")
                    .commit();
        }
        else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.slidingmenu_contentframe, new ProductListFragment())
                    .commit();
        }
    }

    /**
     * Phones slide the login screen up over the whole main frame, menu included, with a back stack
     * entry. Tablets close the drawers and show it inside an overlay instead. showProfile and
     * showAbout follow the same split.
     */
    public void showLoggedOut() {
        if(!AlretiaApp.isTablet) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_out_bottom)
                .replace(R.id.slidingmenu_mainframe, new LoginFragment())
                .addToBackStack("BeforeLoggedOut")
                .commit();
        }
        else
        {
            setMenuEnabled(false);
            replaceWithOverlay(new LoginFragment());
        }
    }

    public void showProfile() {
        if(!AlretiaApp.isTablet) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_out_bottom)
                    .replace(R.id.slidingmenu_mainframe, new ProfileMainFragment())
                    .addToBackStack("BeforeLoggedIn")
                    .commit();
        }
        else {
            setMenuEnabled(false);
            replaceWithOverlay(new ProfileMainFragment());
        }
    }

    public void showAbout() {
        if(!AlretiaApp.isTablet) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_out_bottom)
                    .replace(R.id.slidingmenu_mainframe, new AboutFragment())
                    .addToBackStack("BeforeAbout")
                    .commit();
        }
        else{
            setMenuEnabled(false);
            replaceWithOverlay(new AboutFragment());
        }
    }

    /**
     * Brands replace the content frame with a back stack entry on both phones and tablets.
     */
    public void showBrands() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.slidingmenu_contentframe, new BrandsFragment())
                .addToBackStack("BeforeBrands")
                .commit();
    }

    /**
     * Phones push a CartFragment onto the content frame. Tablets open the right drawer that holds
     * the CartFragment added in onCreate.
     */
    public void showBasket() {
        if(!AlretiaApp.isTablet) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.slidingmenu_contentframe, new CartFragment())
                    .addToBackStack("BeforeBasket")
                    .commit();
        }
        else
        {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Adds the search overlay on top of the main frame rather than replacing it, so the screen
     * beneath stays in place and back removes the overlay.
     */
    public void showSearch() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .add(R.id.slidingmenu_mainframe, new SearchOverlay())
                .addToBackStack("SearchOverlay")
                .commit();
    }

    /**
     * Runs two transactions. The first replaces the main frame with a new TabletOverlayFragment
     * and is the only one recorded on the back stack. The second, committed after it, places the
     * given fragment into overlayContentFL.
     */
    public void replaceWithOverlay(Fragment fragment) {
        overlayFragment = new TabletOverlayFragment();
        MainActivity.instance
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.slidingmenu_mainframe, overlayFragment)
                .addToBackStack("BeforeOverlay")
                .commit();
        MainActivity.instance
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.overlayContentFL, fragment)
                .commit();
    }

    /**
     * Same as replaceWithOverlay, except that the overlay is added over the main frame, so
     * whatever the main frame shows remains beneath it.
     */
    public void addOverlay(Fragment fragment) {
        overlayFragment = new TabletOverlayFragment();
        MainActivity.instance
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .add(R.id.slidingmenu_mainframe, overlayFragment)
                .addToBackStack("BeforeOverlay")
                .commit();
        MainActivity.instance
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.overlayContentFL, fragment)
                .commit();

    }

    /**
     * Needs replaceWithOverlay or addOverlay to have run first, otherwise overlayFragment is still
     * null.
     */
    public void removeOverlay() {
        overlayFragment.onBackgroundPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up. If fragments are on the back stack, one entry is popped.
        // Otherwise the user is asked to confirm, and the dialog's positive button finishes the
        // activity through DialogExitCallback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            }
            else {
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(this)
                        .title("Emin misiniz?").content("Trendora uygulamasından çıkış yapmak istediğinize emin misiniz?")
                        .positiveText("Çıkış Yap").neutralText("Vazgeç")
                        .icon(getResources().getDrawable(R.drawable.app_icon))
                        .callback(new DialogExitCallback(this));
                dialog.show();
            }

            // Returning true consumes the back key in both cases; all other keys return false and
            // are left to default handling.
            return true;
        }
        return false;
    }

    /**
     * Phones pass the flag to slidingMenu.showContent. Tablets ignore it and close every open
     * drawer.
     */
    public void setMenuEnabled(Boolean value) {
        if(!AlretiaApp.isTablet)
            slidingMenu.showContent(value);
        else
            drawerLayout.closeDrawers();
    }

    /**
     * On tablets only the left menu drawer is toggled; the right cart drawer is left as it is.
     */
    public void toggleMenu() {
        if(!AlretiaApp.isTablet)
            slidingMenu.toggle();
        else {
            if(drawerLayout.isDrawerOpen(Gravity.LEFT))
                drawerLayout.closeDrawer(Gravity.LEFT);
            else
                drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    /**
     * Hides the soft keyboard only when the input method service, a focused view and that view's
     * window token all exist; otherwise nothing happens.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (getCurrentFocus() != null)
                if (getCurrentFocus().getWindowToken() != null)
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

    }
}
