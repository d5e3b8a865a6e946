/*
 * Drives the filter panel of a product list under Robolectric. Each screen's rows and labels are
 * compared with the test server's reply to the last search, and with the next search string the
 * app sends. Colour, brand and size share one scenario in multiChoice(). The price bar maps thumb
 * positions to price stops and sends step numbers in f_p. Sort sends one of four orders, and a
 * second tap on the chosen one clears it. The category overlay narrows the list level by level
 * with a matching breadcrumb. openFilter() opens the panel only when it is hidden and then the
 * row's screen. assertShowsTheServersList() checks after each applied change that the panel closed
 * and the list was refilled from the server.
 */
package com.alretia.android;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.overlays.BrandFilterFragment;
import com.alretia.android.overlays.CategoryFilterOverlay;
import com.alretia.android.overlays.FilterColorOverlay;
import com.alretia.android.overlays.FilterOverlay;
import com.alretia.android.overlays.PriceFilterFragment;
import com.alretia.android.overlays.SizeFilterFragment;
import com.alretia.android.overlays.SortFragment;
import com.edmodo.rangebar.RangeBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FilterTest extends ProductListHost {

    @Test
    public void colourIsAMultiChoiceWithCountsCleanBackAndApply() {
        // Each facet is named by its array in the reply, its search key and the panel row that
        // summarises it.
        multiChoice(R.id.filterColorButton, FilterColorOverlay.class, "colors", "f_c", R.id.filterColorSelectedTV);
    }

    @Test
    public void brandIsAMultiChoiceWithCountsCleanBackAndApply() {
        multiChoice(R.id.filterBrandButton, BrandFilterFragment.class, "brands", "f_b", R.id.filterBrandSelectedTV);
    }

    @Test
    public void sizeIsAMultiChoiceWithCountsCleanBackAndApply() {
        multiChoice(R.id.filterSizeButton, SizeFilterFragment.class, "sizes", "f_s", R.id.filterSizeSelectedTV);
    }

    @Test
    public void thePriceBarChoosesARangeCleansAndApplies() {
        MainActivity main = (MainActivity) launch();
        ProductListFragment list = searchFor(main, "kadın");
        PriceFilterFragment price = openFilter(main, list, R.id.filterPriceButton, PriceFilterFragment.class);
        RangeBar bar = (RangeBar) view(price, R.id.priceRangeBar);
        // Untouched, the labels show the lowest stop and the open top end.
        assertEquals(Arrays.asList("0 TL", "500 TL +"), priceLabels(price));

        // Thumb indices 1 and 3 read 50 TL and 150 TL.
        bar.setThumbIndices(1, 3);
        assertEquals(Arrays.asList("50 TL", "150 TL"), priceLabels(price));
        tap(view(price, R.id.applyButton));

        // The range is sent as step numbers between stops: thumbs at 1 and 3 enclose steps 2 and
        // 3, giving f_p=2-3. The ampersands on both sides make the check match a whole parameter.
        assertTrue(lastSearch(), lastSearch().contains("&f_p=2-3&"));
        assertShowsTheServersList(list);
        assertEquals("50 TL - 150 TL arası", text(shown(main, FilterOverlay.class), R.id.filterPriceSelectedTV));

        // Reopening shows the applied range. Cleaning resets the labels, and applying after that
        // drops f_p from the search.
        price = openFilter(main, list, R.id.filterPriceButton, PriceFilterFragment.class);
        assertEquals(Arrays.asList("50 TL", "150 TL"), priceLabels(price));
        tap(view(price, R.id.cleanButton));
        assertEquals(Arrays.asList("0 TL", "500 TL +"), priceLabels(price));
        tap(view(price, R.id.applyButton));

        assertFalse(lastSearch(), lastSearch().contains("f_p"));
        assertShowsTheServersList(list);
    }

    @Test
    public void pinsThatMeetArePushedOneStopApart() {
        MainActivity main = (MainActivity) launch();
        ProductListFragment list = searchFor(main, "kadın");
        PriceFilterFragment price = openFilter(main, list, R.id.filterPriceButton, PriceFilterFragment.class);
        RangeBar bar = (RangeBar) view(price, R.id.priceRangeBar);

        // Meeting at the bottom, the upper pin moves up to 50 TL. Meeting at the top stop 8, the
        // lower pin drops one stop below "500 TL +".
        bar.setThumbIndices(0, 0);
        assertEquals(Arrays.asList("0 TL", "50 TL"), priceLabels(price));
        bar.setThumbIndices(8, 8);
        assertEquals(Arrays.asList("500 TL", "500 TL +"), priceLabels(price));
        // Meeting in the middle, the lower pin moves down, so 4,4 becomes stops 3 and 4. Their
        // single step is sent alone as f_p=4.
        bar.setThumbIndices(4, 4);
        assertEquals(Arrays.asList("150 TL", "200 TL"), priceLabels(price));
        tap(view(price, R.id.applyButton));

        assertTrue(lastSearch(), lastSearch().contains("&f_p=4&"));
        assertShowsTheServersList(list);
    }

    @Test
    public void sortOffersFourOrdersAndASecondTapClearsIt() {
        MainActivity main = (MainActivity) launch();
        ProductListFragment list = searchFor(main, "kadın");
        SortFragment sort = openFilter(main, list, R.id.filterOrderButton, SortFragment.class);
        ViewGroup rows = (ViewGroup) view(sort, R.id.filterOptionsContainer);
        // Exactly four rows, ascending and descending price, then newest and oldest first.
        assertEquals(Arrays.asList("Fiyata Göre Artan", "Fiyata Göre Azalan", "Son Eklenme Tarihine Göre", "İlk Eklenme Tarihine Göre"), shownTexts(rows));

        // A second row tapped before the overlay has gone changes nothing.
        rows.getChildAt(1).performClick();
        // The order applied is row 1's descending price, so the later tap on row 2 is ignored.
        tap(rows.getChildAt(2));

        assertNull(shown(main, SortFragment.class));
        assertTrue(lastSearch(), lastSearch().contains("&sort=ProductPrice+desc&"));
        assertShowsTheServersList(list);
        // The first product in the server's reply to the sorted search must be the first row
        // shown, tying the list order to the reply.
        String mostExpensive = serverSearch(lastSearch()).getAsJsonArray("products").get(0).getAsJsonObject().get("name").getAsString();
        assertTrue(shownTexts(((ViewGroup) view(list, R.id.productsRV)).getChildAt(0)).contains(mostExpensive));
        assertEquals("Fiyata Göre Azalan", text(shown(main, FilterOverlay.class), R.id.filterOrderSelectedTV));

        sort = openFilter(main, list, R.id.filterOrderButton, SortFragment.class);
        rows = (ViewGroup) view(sort, R.id.filterOptionsContainer);
        // On reopening, the applied order shows its check mark. Tapping it again clears sort from
        // the search and leaves the summary empty.
        assertTrue(rows.getChildAt(1).findViewById(R.id.checkIV).isShown());
        tap(rows.getChildAt(1));

        assertFalse(lastSearch(), lastSearch().contains("sort="));
        assertShowsTheServersList(list);
        assertEquals("", text(shown(main, FilterOverlay.class), R.id.filterOrderSelectedTV));
    }

    @Test
    public void theCategoryTreeOpensTheGenderMainAndSubLists() {
        MainActivity main = (MainActivity) launch();
        // The query is empty, and the first gender, main and sub category in the reply are
        // compared with the overlay's first three rows.
        ProductListFragment list = searchFor(main, "");
        JsonObject gender = serverSearch(lastSearch()).getAsJsonArray("categories").get(0).getAsJsonObject();
        JsonObject mainModel = gender.getAsJsonArray("mainModels").get(0).getAsJsonObject();
        JsonObject sub = mainModel.getAsJsonArray("subCategoryModels").get(0).getAsJsonObject();
        ViewGroup rows = openCategories(main, list);
        // Rows flatten the tree, with sub categories prefixed by a dash and each count taken from
        // the reply in parentheses.
        assertEquals(Arrays.asList("KADIN", "(" + gender.get("count").getAsInt() + ")"), shownTexts(rows.getChildAt(0)));
        assertEquals(Arrays.asList("Giyim", "(" + mainModel.get("count").getAsInt() + ")"), shownTexts(rows.getChildAt(1)));
        assertEquals(Arrays.asList("- Elbise", "(" + sub.get("count").getAsInt() + ")"), shownTexts(rows.getChildAt(2)));

        // The list is looked up again after each tap, since the one shown may be a new fragment.
        // Each level adds one category parameter at the start of the search and one breadcrumb
        // step.
        tap(rows.getChildAt(0));
        list = shown(main, ProductListFragment.class);
        assertTrue(lastSearch(), lastSearch().startsWith("f_c1=1&PageIndex=1"));
        assertEquals("KADIN", text(list, R.id.breadcrumbTV));
        assertShowsTheServersList(list);

        tap(openCategories(main, list).getChildAt(1));
        list = shown(main, ProductListFragment.class);
        assertTrue(lastSearch(), lastSearch().startsWith("f_c1=1&f_c2=11&PageIndex=1"));
        assertEquals("KADIN > Giyim", text(list, R.id.breadcrumbTV));

        tap(openCategories(main, list).getChildAt(2));
        list = shown(main, ProductListFragment.class);
        assertTrue(lastSearch(), lastSearch().startsWith("f_c1=1&f_c2=11&f_c3=111&PageIndex=1"));
        assertEquals("KADIN > Giyim > Elbise", text(list, R.id.breadcrumbTV));
        assertShowsTheServersList(list);
    }

    /** Counts per option, two chosen then cleaned, one chosen then dropped by Back, two chosen and applied. */
    private void multiChoice(int row, Class<? extends Fragment> screen, String facet, String key, int summary) {
        MainActivity main = (MainActivity) launch();
        ProductListFragment list = searchFor(main, "kadın");
        // The facet in the reply to the search just made gives the expected rows in order, with
        // their names, counts and ids.
        JsonArray options = serverSearch(lastSearch()).getAsJsonObject("facets").getAsJsonArray(facet);
        Fragment choice = openFilter(main, list, row, screen);
        ViewGroup rows = (ViewGroup) view(choice, R.id.filterOptionsContainer);
        assertEquals(options.size(), rows.getChildCount());
        for (int i = 0; i < options.size(); i++) {
            JsonObject option = options.get(i).getAsJsonObject();
            // Each row shows only the option name and its count in parentheses, e.g. a name and
            // "(12)".
            assertEquals(Arrays.asList(option.get("name").getAsString(), "(" + option.get("count").getAsInt() + ")"), shownTexts(rows.getChildAt(i)));
        }

        tap(rows.getChildAt(0));
        tap(rows.getChildAt(1));
        // checked() counts rows whose check mark is visible.
        assertEquals(2, checked(rows));
        tap(view(choice, R.id.cleanButton));
        assertEquals(0, checked(rows));
        tap(rows.getChildAt(0));
        // Back must drop the pending choice without any request, which the count noted just before
        // proves.
        int requests = server().requests().size();
        tap(view(choice, R.id.backButton));
        assertNull(shown(main, screen));
        assertEquals(requests, server().requests().size());

        choice = openFilter(main, list, row, screen);
        rows = (ViewGroup) view(choice, R.id.filterOptionsContainer);
        // The option chosen before Back is not kept on reopening.
        assertEquals(0, checked(rows));
        tap(rows.getChildAt(0));
        tap(rows.getChildAt(2));
        tap(view(choice, R.id.applyButton));

        JsonObject first = options.get(0).getAsJsonObject(), third = options.get(2).getAsJsonObject();
        // The first and third options' ids are joined by a dash in list order, so ids 4 and 7
        // would be sent as &f_b=4-7&.
        assertTrue(lastSearch(), lastSearch().contains("&" + key + "=" + first.get("id").getAsInt() + "-" + third.get("id").getAsInt() + "&"));
        assertShowsTheServersList(list);
        // The panel row summarises the applied options by name, comma-separated in the same order.
        assertEquals(first.get("name").getAsString() + ", " + third.get("name").getAsString(), text(shown(main, FilterOverlay.class), summary));
    }

    private static <T extends Fragment> T openFilter(MainActivity main, ProductListFragment list, int row, Class<T> screen) {
        // Tapping the filter button only when the panel is hidden lets the helper be called again
        // whether or not an earlier step left the panel open.
        if (!view(list, R.id.filterOverlay).isShown()) {
            tap(view(list, R.id.filterButton));
        }
        tap(view(shown(main, FilterOverlay.class), row));
        return shown(main, screen);
    }

    private static ViewGroup openCategories(MainActivity main, ProductListFragment list) {
        tap(view(list, R.id.categoryButton));
        assertTrue(view(list, R.id.categoryOverlay).isShown());
        // The container holds one row per gender, main and sub category in tree order, read by
        // index in the tests.
        return (ViewGroup) view(shown(main, CategoryFilterOverlay.class), R.id.filterCategoriesContainer);
    }

    /** The panel is closed and the list holds the server's first page and count for the last request. */
    private static void assertShowsTheServersList(ProductListFragment list) {
        // Total is taken from the server's reply to the last search. The list holds one page of at
        // most 40, so 18 results give 18 items and 120 would give 40.
        int total = serverTotal(lastSearch());
        assertFalse(view(list, R.id.filterOverlay).isShown());
        assertEquals(total + " ürün", text(list, R.id.totalCountTV));
        assertEquals(Math.min(total, 40), ((android.support.v7.widget.RecyclerView) view(list, R.id.productsRV)).getAdapter().getItemCount());
    }

    private static int checked(ViewGroup rows) {
        int n = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only a visible mark counts, so a mark that is invisible or gone is unchecked.
            n += rows.getChildAt(i).findViewById(R.id.checkIV).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    private static java.util.List<String> priceLabels(PriceFilterFragment price) {
        // The minimum label comes first and the maximum second, matching the thumbs' left and
        // right order.
        return Arrays.asList(text(price, R.id.minPriceTV), text(price, R.id.maxPriceTV));
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }
}
