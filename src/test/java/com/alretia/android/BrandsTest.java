/*
 * Checks the brands screen reached from the home page: its alphabetical list under sticky letter
 * headers, and that choosing a brand runs a product search filtered by that brand. openBrands
 * launches the app and taps the home page label. choose scrolls a row into view before tapping it,
 * so rows below the first screen can be reached.
 */
package com.alretia.android;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.BrandsFragment;
import com.alretia.android.fragments.product.ProductListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static com.alretia.android.HomeTest.content;
import static com.alretia.android.HomeTest.searchSince;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BrandsTest extends AppHost {

    @Test
    public void theBrandsAreListedAToZUnderStickyLetters() {
        StickyListHeadersListView list = brandList(openBrands());
        // each row shows its brand, and the first of a letter the letter too
        assertEquals(Arrays.asList("Atlas", "A", "Korsan", "K", "Lavinya", "L", "Nehir", "N"), shownTexts(list));

        // The wrapped list is read on its own after the drag, so the pinned P, held outside it,
        // does not appear among the row texts.
        HomeTest.drag(list.getWrappedList());
        assertEquals(Arrays.asList("Poyraz", "Selvi", "S", "Tuna", "T", "Umay", "U"), shownTexts(list.getWrappedList()));
        // the letter of the row on top stays pinned above the list
        assertEquals(Arrays.asList("P"), shownTexts(list.getChildAt(1)));
    }

    @Test
    public void choosingABrandTheFirstOneTooOpensItsProducts() {
        MainActivity main = openBrands();
        int before = server().requests().size();
        choose(brandList(main), 0);
        assertTrue(content(main) instanceof ProductListFragment);
        // Row 0 searches with f_b=4, so the brand id in the query is not the row position; row 7
        // below happens to use 7.
        assertEquals("GET /api/search?f_c1=1&f_b=4&PageIndex=1&PageSize=40", searchSince(before));
        assertTrue(shownTexts(content(main).getView()).containsAll(Arrays.asList("Atlas", "Kadın Koşu Ayakkabısı")));

        // The back key returns to the brands list before the second choice.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        before = server().requests().size();
        choose(brandList(main), 7);
        assertEquals("GET /api/search?f_c1=1&f_b=7&PageIndex=1&PageSize=40", searchSince(before));
        assertTrue(shownTexts(content(main).getView()).contains("Umay"));
    }

    /** Starts the app and opens the brands with the home page's "more brands" label. */
    private static MainActivity openBrands() {
        MainActivity main = (MainActivity) launch();
        content(main).getView().findViewById(R.id.moreBrandsTV).performClick();
        settle();
        assertTrue(content(main) instanceof BrandsFragment);
        return main;
    }

    private static StickyListHeadersListView brandList(MainActivity main) {
        return (StickyListHeadersListView) content(main).getView().findViewById(R.id.brandsLV);
    }

    /** Taps the brand's row, scrolling it into sight first. */
    private static void choose(StickyListHeadersListView list, int position) {
        ListView rows = list.getWrappedList();
        // setSelection scrolls the row into sight. The child index is then the position minus the
        // first visible position, because the list holds views only for its visible rows; for
        // example, row 7 with row 4 first visible is child 3.
        list.setSelection(position);
        settle();
        View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
        rows.performItemClick(row, position, position);
        settle();
    }
}
