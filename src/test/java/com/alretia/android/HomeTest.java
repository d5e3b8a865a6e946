/*
 * Checks the home page under Robolectric: the banner slider and its dots, the staggered feed that
 * pages more items from the test server as it is dragged to its end, popular brands, and the
 * gender switch. It includes replies that arrive after the user has switched gender. Helpers read
 * feed titles from the grid's adapter and dots from the drawable resource each was created from.
 * Scrolling is driven with synthetic touch events. move() only dispatches them, while swipe() and
 * drag() also run the main looper and settle, so the requests they trigger are answered.
 * content(), searchSince() and feedTitles() are also used by other tests.
 */
package com.alretia.android;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.BrandsFragment;
import com.alretia.android.fragments.Gender;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.service.response.GetHomepageContentResponse;
import com.etsy.android.grid.StaggeredGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppHost {

    @Test
    public void theSliderPagesWithItsDotsAndABannerOpensItsList() {
        MainActivity main = (MainActivity) launch();
        View home = content(main).getView();
        ViewPager slider = (ViewPager) home.findViewById(R.id.homepageSlider);
        // On opening there are three dots and the first one is filled.
        assertEquals("\u25cf\u25cb\u25cb", dots(home));

        // Jumping without smooth scrolling changes the page at once, so the dots can be checked
        // right away.
        slider.setCurrentItem(slider.getCurrentItem() + 1, false);
        assertEquals("\u25cb\u25cf\u25cb", dots(home));

        int before = server().requests().size();
        // pageImage() picks the page aligned with the scroll offset, here the second banner, whose
        // list is a three-level category.
        pageImage(slider).performClick();
        settle();
        assertTrue(content(main) instanceof ProductListFragment);
        assertEquals("GET /api/search?f_c1=1&f_c2=11&f_c3=111&PageIndex=1&PageSize=40", searchSince(before));
        assertTrue(shownTexts(content(main).getView()).containsAll(Arrays.asList("KADIN > Giyim > Elbise", "18 ürün")));
    }

    @Test
    public void theFeedLoadsMoreWhenScrolledToTheEndAndAnItemOpensItsList() {
        MainActivity main = (MainActivity) launch();
        StaggeredGridView grid = (StaggeredGridView) content(main).getView().findViewById(R.id.grid_view);
        // One header plus the first page of six feed items.
        assertEquals(1 + 6, grid.getCount());

        int before = server().requests().size();
        for (int i = 0; i < 4; i++) {
            drag(grid);
        }
        // Only home feed requests are kept from those the drags caused.
        List<String> pages = new ArrayList<>();
        for (String request : server().requests().subList(before, server().requests().size())) {
            if (request.startsWith("GET /api/home/")) {
                pages.add(request);
            }
        }
        // the third page is the last (5 items); the empty fourth one ends the loading
        assertEquals(Arrays.asList("GET /api/home/listmore/1057101/6", "GET /api/home/listmore/1057101/12",
                "GET /api/home/listmore/1057101/17"), pages);
        // Six items from each of the first two pages plus five from the third give 17.
        assertEquals(1 + 17, grid.getCount());

        before = server().requests().size();
        // Position 8 counts the header at 0, so this is the eighth feed item, whose list is a
        // female category.
        grid.performItemClick(null, 8, 8);
        settle();
        assertTrue(content(main) instanceof ProductListFragment);
        assertEquals("GET /api/search?f_c1=1&f_c2=13&PageIndex=1&PageSize=40", searchSince(before));
        assertTrue(shownTexts(content(main).getView()).contains("KADIN > Aksesuar"));
    }

    @Test
    public void theOtherGendersFeedStillLoadsMoreAfterOneHasEnded() {
        MainActivity main = (MainActivity) launch();
        View home = content(main).getView();
        StaggeredGridView grid = (StaggeredGridView) home.findViewById(R.id.grid_view);
        for (int i = 0; i < 4; i++) {
            drag(grid);
        }
        assertTrue(server().requests().contains("GET /api/home/listmore/1057101/17"));
        // findViewById returns null while the header with the gender buttons is off screen, so
        // upward swipes stop once it is back, after at most ten.
        for (int i = 0; i < 10 && home.findViewById(R.id.maleButton) == null; i++) {
            swipe(grid, 10, grid.getHeight() - 10);
        }

        home.findViewById(R.id.maleButton).performClick();
        settle();
        // After the female feed has ended, the male feed must still request its own second page,
        // at offset 6.
        drag(grid);
        assertTrue(server().requests().contains("GET /api/home/listmore/1057100/6"));
    }

    @Test
    public void aReplyForAGenderLeftBeforeItArrivesStaysWithThatGender() {
        MainActivity main = (MainActivity) launch();
        View home = content(main).getView();
        StaggeredGridView grid = (StaggeredGridView) home.findViewById(R.id.grid_view);
        View male = home.findViewById(R.id.maleButton);
        List<String> female = feedTitles(home);
        // the male home page is asked for, and the female one chosen again before it arrives
        male.performClick();
        home.findViewById(R.id.femaleButton).performClick();
        settle();
        // The late male reply must not replace the female titles.
        assertEquals(female, feedTitles(home));

        // a page more of the female feed is asked for, and the male home chosen before it arrives
        for (int i = 0; i < 10 && grid.getLastVisiblePosition() < grid.getCount() - 1; i++) {
            move(grid, grid.getHeight() - 10, 10);
        }
        for (int i = 0; i < 10 && home.findViewById(R.id.maleButton) == null; i++) {
            move(grid, 10, grid.getHeight() - 10);
        }
        // Replies are let through only here. The female page must not be appended to the male
        // feed, which must hold exactly its six titles.
        male.performClick();
        settle();
        assertTrue(server().requests().contains("GET /api/home/listmore/1057101/6"));
        assertEquals(Arrays.asList("Erkek Giyim", "Gömlek", "Tişört", "Pantolon", "Erkek Ayakkabı", "Klasik Ayakkabı"), feedTitles(home));
    }

    @Test
    public void aPopularBrandOpensItsListAndMoreBrandsOpensTheBrands() {
        MainActivity main = (MainActivity) launch();
        LinearLayout column = (LinearLayout) content(main).getView().findViewById(R.id.popularBrandColumn1);
        int before = server().requests().size();
        // The first card of the first column belongs to a brand whose list is filtered by the
        // female gender and brand 1.
        column.getChildAt(0).performClick();
        settle();
        assertTrue(content(main) instanceof ProductListFragment);
        assertEquals("GET /api/search?f_c1=1&f_b=1&PageIndex=1&PageSize=40", searchSince(before));
        assertTrue(shownTexts(content(main).getView()).containsAll(Arrays.asList("21 ürün", "Çiçekli Midi Elbise")));

        // Back is sent as a key-up event, returning to the home page, whose more-brands link is
        // then used.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        content(main).getView().findViewById(R.id.moreBrandsTV).performClick();
        settle();
        assertTrue(content(main) instanceof BrandsFragment);
        assertTrue(shownTexts(content(main).getView()).contains("Atlas"));
    }

    @Test
    public void theGenderSwitchShowsEachGendersContent() {
        MainActivity main = (MainActivity) launch();
        View home = content(main).getView();
        List<String> female = feedTitles(home);
        assertEquals("Kadın Giyim", female.get(0));
        // The female home has three brand cards across both columns, and the male home has two.
        assertEquals(3, brandCards(home));

        home.findViewById(R.id.maleButton).performClick();
        settle();
        assertTrue(server().requests().contains("GET /api/home/list/1057100"));
        assertEquals(Arrays.asList("Erkek Giyim", "Gömlek", "Tişört", "Pantolon", "Erkek Ayakkabı", "Klasik Ayakkabı"), feedTitles(home));
        assertEquals(2, brandCards(home));
        // Switching gender also puts the slider back on its first banner.
        assertEquals("\u25cf\u25cb\u25cb", dots(home));
        assertEquals(Gender.MALE, main.leftMenuFragment.gender);

        int before = server().requests().size();
        home.findViewById(R.id.femaleButton).performClick();
        settle();
        // Returning to female makes no new home list request. Only the first six titles are
        // compared, since the feed held may be longer.
        assertFalse(server().requests().subList(before, server().requests().size()).contains("GET /api/home/list/1057101"));
        assertEquals(female, feedTitles(home).subList(0, 6));
        assertEquals(3, brandCards(home));
        assertEquals(Gender.FEMALE, main.leftMenuFragment.gender);
    }

    @Test
    public void theHomeOpensOnTheLoggedInCustomersGender() {
        // The menu helpers log in an account whose home, as the request shows, is the male one.
        MainActivity main = LeftMenuTest.openMenu();
        LeftMenuTest.logIn(main, "mehmet@alretia.example", "Parola456");
        int before = server().requests().size();
        main.leftMenuFragment.getView().findViewById(R.id.homeButton).performClick();
        settle();

        assertTrue(server().requests().subList(before, server().requests().size()).contains("GET /api/home/list/1057100"));
        assertEquals("Erkek Giyim", feedTitles(content(main).getView()).get(0));
    }

    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_contentframe);
    }

    /** The product search the app sent since the given request count. */
    static String searchSince(int before) {
        // Returns the first search after the mark or null, so a missing search fails the equality
        // checks.
        for (String request : server().requests().subList(before, server().requests().size())) {
            if (request.startsWith("GET /api/search")) {
                return request;
            }
        }
        return null;
    }

    static List<String> feedTitles(View home) {
        StaggeredGridView grid = (StaggeredGridView) home.findViewById(R.id.grid_view);
        List<String> titles = new ArrayList<>();
        // Starting at the header count skips the header views. Titles come from the adapter, so
        // items scrolled out of view count too.
        for (int i = grid.getHeaderViewsCount(); i < grid.getCount(); i++) {
            titles.add(((GetHomepageContentResponse.Data.HomepageItem) grid.getAdapter().getItem(i)).title);
        }
        return titles;
    }

    private static int brandCards(View home) {
        return ((LinearLayout) home.findViewById(R.id.popularBrandColumn1)).getChildCount()
                + ((LinearLayout) home.findViewById(R.id.popularBrandColumn2)).getChildCount();
    }

    /** The slider's dots, the current one black. */
    private static String dots(View home) {
        LinearLayout dots = (LinearLayout) home.findViewById(R.id.indicatorLL);
        String shown = "";
        for (int i = 0; i < dots.getChildCount(); i++) {
            // The shadow reports which resource each dot's drawable came from. Any other drawable
            // shows '?', so the comparison fails.
            int dot = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            shown += dot == R.drawable.indicator_black_dot ? "\u25cf" : dot == R.drawable.indicator_white_dot ? "\u25cb" : "?";
        }
        return shown;
    }

    /** The banner image on the page in sight. */
    private static View pageImage(ViewPager slider) {
        for (int i = 0; i < slider.getChildCount(); i++) {
            // The child whose left edge equals the scroll offset is the page in sight. If none
            // aligns, the result is null.
            if (slider.getChildAt(i).getLeft() == slider.getScrollX()) {
                return slider.getChildAt(i).findViewById(R.id.mainIV);
            }
        }
        return null;
    }

    /** A finger drags the view up by nearly its height, then the replies are waited for. */
    static void drag(View view) {
        // The 10 px margins keep both ends of the drag inside the view.
        swipe(view, view.getHeight() - 10, 10);
    }

    private static void swipe(View view, float fromY, float toY) {
        move(view, fromY, toY);
        // Runs what the main looper has queued, then settle() lets replies arrive.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** A finger moves over the view, and nothing that it asks for has arrived yet. */
    private static void move(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // The finger stays on the horizontal centre throughout.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten evenly spaced moves 10 ms apart: on a 1000 px view, 990 to 10 is 98 px per step. The
        // up event comes 1000 ms after the down.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + i * (toY - fromY) / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, toY, 0));
    }
}
