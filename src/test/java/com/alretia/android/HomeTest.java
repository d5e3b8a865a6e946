package com.alretia.android;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppHost {

    @Test
    public void theSliderPagesWithItsDotsAndABannerOpensItsList() {
        MainActivity main = (MainActivity) launch();
        View home = content(main).getView();
        ViewPager slider = (ViewPager) home.findViewById(R.id.homepageSlider);
        assertEquals("●○○", dots(home));

        slider.setCurrentItem(slider.getCurrentItem() + 1);
        settle();
        assertEquals("○●○", dots(home));

        int before = server().requests().size();
        pageImage(slider).performClick();
        settle();

        assertTrue(content(main) instanceof ProductListFragment);
        assertEquals("GET /api/search?f_c1=1&f_c2=11&f_c3=111&PageIndex=1&PageSize=40", searchAfter(before));
        assertTrue(shownTexts(content(main).getView()).toString(), shownTexts(content(main).getView()).contains("6 ürün"));
    }

    @Test
    public void theFeedLoadsMoreWhenScrolledToTheEndAndAnItemOpensItsList() {
        MainActivity main = (MainActivity) launch();
        StaggeredGridView grid = (StaggeredGridView) content(main).getView().findViewById(R.id.grid_view);
        assertEquals(1 + 6, grid.getCount());

        grid.setSelection(grid.getCount() - 1);
        settle();
        assertTrue(server().requests().contains("GET /api/home/listmore/1057101/6"));
        assertEquals(1 + 12, grid.getCount());

        GetHomepageContentResponse.Data.HomepageItem item = (GetHomepageContentResponse.Data.HomepageItem) grid.getAdapter().getItem(8);
        int before = server().requests().size();
        grid.performItemClick(null, 8, 8);
        settle();
        System.out.println("ITEM " + item.title + " " + item.link + " " + server().requests().subList(before, server().requests().size()));
        assertTrue(content(main) instanceof ProductListFragment);
    }

    @Test
    public void aPopularBrandOpensItsListAndMoreBrandsOpensTheBrands() {
        MainActivity main = (MainActivity) launch();
        LinearLayout column = (LinearLayout) content(main).getView().findViewById(R.id.popularBrandColumn1);
        int before = server().requests().size();
        column.getChildAt(0).performClick();
        settle();
        System.out.println("BRAND " + server().requests().subList(before, server().requests().size()));
        assertTrue(content(main) instanceof ProductListFragment);

        main.onKeyUp(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle();
        content(main).getView().findViewById(R.id.moreBrandsTV).performClick();
        settle();
        assertTrue(content(main) instanceof BrandsFragment);
    }

    @Test
    public void theGenderSwitchShowsEachGendersContent() {
        MainActivity main = (MainActivity) launch();
        View home = content(main).getView();
        List<String> female = feedTitles(home);

        home.findViewById(R.id.maleButton).performClick();
        settle();
        assertTrue(server().requests().contains("GET /api/home/list/1057100"));
        System.out.println("FEM " + female + " MALE " + feedTitles(home));
        assertEquals(Gender.MALE, main.leftMenuFragment.gender);

        int before = server().requests().size();
        home.findViewById(R.id.femaleButton).performClick();
        settle();
        assertEquals(female, feedTitles(home));
        assertEquals(before, server().requests().size());
    }

    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_contentframe);
    }

    private static String dots(View home) {
        LinearLayout dots = (LinearLayout) home.findViewById(R.id.indicatorLL);
        String shown = "";
        for (int i = 0; i < dots.getChildCount(); i++) {
            int dot = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            shown += dot == R.drawable.indicator_black_dot ? "●" : dot == R.drawable.indicator_white_dot ? "○" : "?";
        }
        return shown;
    }

    /** The banner image on the page in sight. */
    private static View pageImage(ViewPager slider) {
        for (int i = 0; i < slider.getChildCount(); i++) {
            if (slider.getChildAt(i).getLeft() == slider.getScrollX()) {
                return slider.getChildAt(i).findViewById(R.id.mainIV);
            }
        }
        return null;
    }

    private static String searchAfter(int before) {
        for (String request : server().requests().subList(before, server().requests().size())) {
            if (request.startsWith("GET /api/search")) {
                return request;
            }
        }
        return null;
    }

    private static List<String> feedTitles(View home) {
        StaggeredGridView grid = (StaggeredGridView) home.findViewById(R.id.grid_view);
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < grid.getCount(); i++) {
            titles.add(((GetHomepageContentResponse.Data.HomepageItem) grid.getAdapter().getItem(i)).title);
        }
        return titles;
    }
}
