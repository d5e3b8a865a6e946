/*
 * Drives the side menu through its real views: opening it from the home page, logging in from its
 * header, following its fixed links, switching gender and expanding category trees. Each test
 * starts with openMenu and acts through tap or performClick followed by settle. It then checks the
 * fragment in the main frame, the texts shown, or the one search request the fake server logged
 * after a saved request count. The gender picked in the menu becomes f_c1 in every search the menu
 * starts: 1 by default, 2 after the male button.
 */
package com.alretia.android;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.BrandsFragment;
import com.alretia.android.fragments.Gender;
import com.alretia.android.fragments.HomepageFragment;
import com.alretia.android.fragments.about.AboutFragment;
import com.alretia.android.fragments.loggedin.ProfileMainFragment;
import com.alretia.android.fragments.loggedout.LoginFragment;
import com.alretia.android.fragments.product.MyFavouritesFragment;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.models.Facets;
import com.alretia.android.share.SearchState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.alretia.android.HomeTest.content;
import static com.alretia.android.HomeTest.searchSince;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeftMenuTest extends AppHost {

    @Test
    public void theHeaderOffersTheLoginToAGuestAndTheAccountOnceLoggedIn() {
        MainActivity main = openMenu();
        View menu = main.leftMenuFragment.getView();
        // The guest state is the header text plus which of the two buttons is visible; logging in
        // must swap all three.
        assertEquals("Üye Girişi", ((TextView) menu.findViewById(R.id.headerTV)).getText().toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.loginButton).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.profileButton).getVisibility());

        logIn(main, "ayse@alretia.example", "Deneme123");

        assertEquals("Hesabım", ((TextView) menu.findViewById(R.id.headerTV)).getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.loginButton).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.profileButton).getVisibility());
        // Once logged in, the same header area that opened the login form opens the account page
        // instead.
        menu.findViewById(R.id.loginAreaLL).performClick();
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof ProfileMainFragment);
    }

    @Test
    public void homeAndAboutOpenTheirPages() {
        MainActivity main = openMenu();
        View menu = main.leftMenuFragment.getView();
        // Showing the brands page first means the home button has to replace it, so the next
        // assertion proves the button navigated and not that the home page was still there.
        tap(menu, "MARKALAR");
        assertTrue(content(main) instanceof BrandsFragment);

        menu.findViewById(R.id.homeButton).performClick();
        settle();
        assertTrue(content(main) instanceof HomepageFragment);
        assertEquals("Kadın Giyim", HomeTest.feedTitles(content(main).getView()).get(0));

        menu.findViewById(R.id.aboutFL).performClick();
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe) instanceof AboutFragment);
    }

    @Test
    public void theStaticLinksOpenTheirLists() {
        MainActivity main = openMenu();
        View menu = main.leftMenuFragment.getView();

        tap(menu, "FAVORİLERİM");
        assertTrue(content(main) instanceof MyFavouritesFragment);

        // The request count is taken before the tap so that searchSince sees only the search this
        // tap caused.
        int before = server().requests().size();
        tap(menu, "YENİ GELENLER");
        assertTrue(content(main) instanceof ProductListFragment);
        // The new-arrivals link sends f_d=3 and the discount link below sends f_d=1, both with
        // f_c1=1 because the menu is still on its default gender.
        assertEquals("GET /api/search?f_c1=1&f_d=3&PageIndex=1&PageSize=40", searchSince(before));
        assertTrue(shownTexts(content(main).getView()).contains("25 ürün"));

        tap(menu, "MARKALAR");
        assertTrue(content(main) instanceof BrandsFragment);

        before = server().requests().size();
        tap(menu, "İNDİRİM");
        assertTrue(content(main) instanceof ProductListFragment);
        assertEquals("GET /api/search?f_c1=1&f_d=1&PageIndex=1&PageSize=40", searchSince(before));
        assertTrue(shownTexts(content(main).getView()).contains("24 ürün"));
    }

    @Test
    public void theGenderToggleSwitchesTheMenusLinksAndCategories() {
        MainActivity main = openMenu();
        View menu = main.leftMenuFragment.getView();
        View categories = menu.findViewById(R.id.dynamicCategories);
        // With no main category open, only the main rows and the gender's kids' row are shown.
        assertEquals(Arrays.asList("Giyim", "Ayakkabı", "Aksesuar", "Kız Çocuk"), shownTexts(categories));

        // The male button changes the menu's gender field and rebuilds the category rows, so Giyim
        // now expands to the male subcategories.
        menu.findViewById(R.id.maleButton).performClick();
        settle();
        assertEquals(Gender.MALE, main.leftMenuFragment.gender);
        tap(menu, "Giyim");
        // Rows starting with "- " are the subcategories of the one open main category, listed
        // right under it.
        assertEquals(Arrays.asList("Giyim", "- Gömlek", "- Tişört", "- Pantolon", "Ayakkabı", "Aksesuar", "Erkek Çocuk"),
                shownTexts(categories));

        int before = server().requests().size();
        tap(menu, "YENİ GELENLER");
        // The same link as in the default case now carries f_c1=2.
        assertEquals("GET /api/search?f_c1=2&f_d=3&PageIndex=1&PageSize=40", searchSince(before));
        assertTrue(shownTexts(content(main).getView()).containsAll(Arrays.asList("ERKEK", "22 ürün")));
    }

    @Test
    public void oneMainCategoryIsOpenAtATimeAndASubCategoryOpensItsList() {
        MainActivity main = openMenu();
        View menu = main.leftMenuFragment.getView();
        View categories = menu.findViewById(R.id.dynamicCategories);
        // Opening Giyim shows its three subcategories. Tapping Ayakkabı next closes Giyim, and
        // tapping Ayakkabı again closes it too.
        tap(menu, "Giyim");
        assertEquals(Arrays.asList("Giyim", "- Elbise", "- Bluz", "- Pantolon", "Ayakkabı", "Aksesuar", "Kız Çocuk"),
                shownTexts(categories));
        tap(menu, "Ayakkabı");
        assertEquals(Arrays.asList("Giyim", "Ayakkabı", "- Topuklu Ayakkabı", "- Spor Ayakkabı", "Aksesuar", "Kız Çocuk"),
                shownTexts(categories));
        tap(menu, "Ayakkabı");
        assertEquals(Arrays.asList("Giyim", "Ayakkabı", "Aksesuar", "Kız Çocuk"), shownTexts(categories));

        // This reopens Ayakkabı, which the previous tap closed, so its subcategory row is shown
        // again.
        tap(menu, "Ayakkabı");
        int before = server().requests().size();
        tap(menu, "- Spor Ayakkabı");
        assertTrue(content(main) instanceof ProductListFragment);
        // For example, Spor Ayakkabı sends f_c1=1 for the gender, f_c2=12 for Ayakkabı and
        // f_c3=122 for the subcategory. The result page shows the same path as a breadcrumb.
        assertEquals("GET /api/search?f_c1=1&f_c2=12&f_c3=122&PageIndex=1&PageSize=40", searchSince(before));
        assertTrue(shownTexts(content(main).getView()).containsAll(Arrays.asList("KADIN > Ayakkabı > Spor Ayakkabı", "6 ürün")));

        // A kids' category under ERKEK: the menu's gender is sent over the kids' own.
        menu.findViewById(R.id.maleButton).performClick();
        settle();
        tap(menu, "Erkek Çocuk");
        before = server().requests().size();
        tap(menu, "- Şort");
        // Gender 2 comes from the menu, while f_c2 and f_c3 are the kids' category ids. The
        // breadcrumb still starts with ERKEK.
        assertEquals("GET /api/search?f_c1=2&f_c2=3381&f_c3=33812&PageIndex=1&PageSize=40", searchSince(before));
        assertTrue(shownTexts(content(main).getView()).containsAll(Arrays.asList("ERKEK > Giyim > Şort", "6 ürün")));
        // SearchState holds the facets of the latest search in one shared instance. Here they list
        // a single brand whose count of 6 matches the "6 ürün" shown.
        Facets facets = SearchState.getInstance().facets;
        assertEquals(1, facets.brands.size());
        assertEquals("Korsan", facets.brands.get(0).name);
        assertEquals(Integer.valueOf(6), facets.brands.get(0).count);
    }

    /** Logs in with the login form that the menu's header opens. */
    static void logIn(MainActivity main, String email, String password) {
        // This expects a logged-out user. When logged in, the same area opens the account page and
        // the LoginFragment assertion fails.
        main.leftMenuFragment.getView().findViewById(R.id.loginAreaLL).performClick();
        settle();
        Fragment login = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
        assertTrue(login instanceof LoginFragment);
        ((EditText) login.getView().findViewById(R.id.edit_email)).setText(email);
        ((EditText) login.getView().findViewById(R.id.edit_password)).setText(password);
        // settle runs the login request and its callbacks, so callers see the logged-in state as
        // soon as this returns.
        login.getView().findViewById(R.id.btn_login).performClick();
        settle();
    }

    /** Starts the app and opens the side menu with the home page's menu button. */
    static MainActivity openMenu() {
        MainActivity main = (MainActivity) launch();
        content(main).getView().findViewById(R.id.menuButton).performClick();
        settle();
        // Fails here if the menu button did not open the menu, rather than in a later lookup.
        assertTrue(main.leftMenuFragment.getView().isShown());
        return main;
    }

    /** Taps the menu row that shows the text. */
    private static void tap(View menu, String text) {
        // find returns the TextView itself, but the click listener may sit on an enclosing row.
        // The loop therefore walks up the parents until one has a listener. If the text is absent,
        // find returns null and the loop throws.
        View row = find(menu, text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        settle();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the given string, or null. The check does not look at visibility.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
