/*
 * These Robolectric tests cover the product list reached by typing a keyword into the search
 * overlay through `ProductListHost.searchFor`. Expected totals, brand names and ids are not fixed
 * in the test: they come from the same server's answer to the app's last search query
 * (`serverSearch` and `serverTotal`). So the checks follow whatever data the server holds. The
 * tests cover paging as the grid scrolls, the empty-result row, removing a filter through its
 * chip, and the header hiding on scroll.
 */
package com.alretia.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.overlays.BrandFilterFragment;
import com.alretia.android.overlays.FilterOverlay;
import com.alretia.android.overlays.SearchOverlay;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest extends ProductListHost {

    @Test
    public void theGridPagesFortyAtATimeAsItScrollsAndStopsAtTheEnd() {
        MainActivity main = (MainActivity) launch();
        ProductListFragment list = searchFor(main, "kadın");
        RecyclerView grid = (RecyclerView) view(list, R.id.productsRV);
        // The total is the server's own count for the exact query the app sent.
        int total = serverTotal(lastSearch());
        // Only requests recorded after this point count as pages loaded by scrolling.
        int before = server().requests().size();

        // The total must be more than one page of forty and less than two. Together with the exact
        // page list below, this shows that scrolling past the end sends no more requests.
        assertTrue(total > 40 && total < 80);
        assertEquals(40, grid.getAdapter().getItemCount());
        assertEquals(total + " ürün", ((TextView) view(list, R.id.totalCountTV)).getText().toString());

        // Each round scrolls up a little and then far down, so the bottom is reached anew every
        // time. Four rounds are more than the pages needed, so any extra page request would show
        // up in the list.
        for (int i = 0; i < 4; i++) {
            grid.scrollBy(0, -10);
            grid.scrollBy(0, 100000);
            settle();
        }

        assertEquals(total, grid.getAdapter().getItemCount());
        List<String> pages = new ArrayList<>();
        for (String request : server().requests().subList(before, server().requests().size())) {
            if (request.startsWith("GET /api/search?")) {
                // Only the query tail from `PageIndex` on is kept, so the comparison ignores the
                // search parameters before it.
                pages.add(request.substring(request.indexOf("PageIndex")));
            }
        }
        assertEquals(Arrays.asList("PageIndex=2&PageSize=40", "PageIndex=3&PageSize=40"), pages);
    }

    @Test
    public void aKeywordWithoutResultsSaysSoAndOffersToSearchAgain() {
        MainActivity main = (MainActivity) launch();
        ProductListFragment list = searchFor(main, "zzz");

        // The keyword is sent as the `FreeSearch` parameter. The trailing `&` proves the value
        // ends at "zzz".
        assertTrue(lastSearch().contains("FreeSearch=zzz&"));
        // The info row shows, in order, the quoted keyword, the no-result message and the "Tekrar
        // Ara" button label.
        assertEquals(Arrays.asList("\"zzz\"", "aramanız için sonuç bulamadık.", "Tekrar Ara"), shownTexts(view(list, R.id.searchResultInfoRow)));
        assertEquals("0 ürün", ((TextView) view(list, R.id.totalCountTV)).getText().toString());

        tap(view(list, R.id.btnSearchAgain));

        // "Tekrar Ara" opens the search overlay again.
        assertNotNull(shown(main, SearchOverlay.class));
    }

    @Test
    public void aFilterChipRemovesItsFilterAndSearchesAgain() {
        MainActivity main = (MainActivity) launch();
        ProductListFragment list = searchFor(main, "kadın");
        // Brand names and ids come from the server's facets for the same query, in the order the
        // brand rows are listed.
        JsonArray brands = serverSearch(lastSearch()).getAsJsonObject("facets").getAsJsonArray("brands");
        tap(view(list, R.id.filterButton));
        tap(view(shown(main, FilterOverlay.class), R.id.filterBrandButton));
        BrandFilterFragment brandScreen = shown(main, BrandFilterFragment.class);
        ViewGroup rows = (ViewGroup) view(brandScreen, R.id.filterOptionsContainer);
        // The first two brand rows are selected, then applied. Each selected brand becomes a chip
        // in the tags row.
        tap(rows.getChildAt(0));
        tap(rows.getChildAt(1));
        tap(view(brandScreen, R.id.applyButton));
        ViewGroup chips = (ViewGroup) view(list, R.id.tagsRow);
        String first = brands.get(0).getAsJsonObject().get("name").getAsString();
        String second = brands.get(1).getAsJsonObject().get("name").getAsString();
        assertEquals(Arrays.asList(first, second), shownTexts(chips));

        // Removing the first brand's chip runs a new search. Its brand filter must name only the
        // second brand's id, followed by `&`, so a longer id sharing the prefix cannot match.
        tap(chips.getChildAt(0).findViewById(R.id.deleteButton));

        assertTrue(lastSearch(), lastSearch().contains("f_b=" + brands.get(1).getAsJsonObject().get("id").getAsInt() + "&"));
        assertEquals(Arrays.asList(second), shownTexts(chips));
        // The count shown must be the server's total for the new query.
        assertEquals(serverTotal(lastSearch()) + " ürün", ((TextView) view(list, R.id.totalCountTV)).getText().toString());
    }

    @Test
    public void theHeaderHidesOnScrollDownAndComesBackOnScrollUp() {
        MainActivity main = (MainActivity) launch();
        ProductListFragment list = searchFor(main, "kadın");
        RecyclerView grid = (RecyclerView) view(list, R.id.productsRV);
        View header = view(list, R.id.recyclerHeaderRow);
        // The header must be laid out with a real height before its translation can be compared
        // with it.
        assertTrue(header.getHeight() > 0);

        grid.scrollBy(0, 200);
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A 200-pixel scroll down, plus half a second of looper time for the animation, moves the
        // header up by its full height. The delta of 0 requires an exact match.
        assertEquals(-header.getHeight(), header.getTranslationY(), 0);

        // Even a small upward scroll of 20 pixels brings the header fully back to translation 0.
        grid.scrollBy(0, -20);
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, header.getTranslationY(), 0);
    }
}
