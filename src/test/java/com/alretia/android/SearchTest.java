/*
 * Checks product search from the search overlay: a keyword sent from the search button or from the
 * keyboard, the history of recent keywords, and the suggestions that typed text brings. Each
 * search is checked against the request the stub server logged last and the totals it answers
 * with, so the expected counts come from the server rather than from fixed numbers. The suggestion
 * test also fetches the same suggestion reply itself, to know which brand and category rows to
 * expect.
 */
package com.alretia.android;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.overlays.SearchOverlay;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ProductListHost {

    @Test
    public void aKeywordSearchesFromTheButtonAndFromTheKeyboard() {
        MainActivity main = (MainActivity) launch();

        ProductListFragment list = searchFor(main, "elbise");

        // A search closes the overlay; the list shows the keyword in quotes and a total sentence
        // built from the server's count for that request.
        assertNull(shown(main, SearchOverlay.class));
        assertTrue(lastSearch(), lastSearch().contains("FreeSearch=elbise"));
        List<String> texts = shownTexts(list.getView());
        assertTrue(texts.toString(), texts.contains("\"elbise\""));
        assertTrue(texts.toString(), texts.contains("terimi için toplam " + serverTotal(lastSearch()) + " ürün bulundu."));

        SearchOverlay overlay = openSearch(main);
        EditText field = (EditText) view(overlay, R.id.searchET);
        field.setText("gömlek");
        // The keyboard's search action starts the same search as the button does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        list = shown(main, ProductListFragment.class);
        // The request carries the keyword URL-encoded as UTF-8, so ö becomes the two bytes %C3%B6.
        assertTrue(lastSearch(), lastSearch().contains("FreeSearch=g%C3%B6mlek"));
        assertTrue(shownTexts(list.getView()).contains("\"gömlek\""));
        assertEquals(serverTotal(lastSearch()) + " ürün", ((TextView) view(list, R.id.totalCountTV)).getText().toString());
    }

    @Test
    public void theLastFiveSearchesAreOfferedAndATapSearchesAgain() {
        MainActivity main = (MainActivity) launch();
        // Six keywords go in, so the oldest, bluz, falls out of a history of five rows.
        for (String keyword : Arrays.asList("bluz", "pantolon", "çanta", "saat", "tişört", "şort")) {
            searchFor(main, keyword);
        }

        SearchOverlay overlay = openSearch(main);
        ViewGroup rows = (ViewGroup) view(overlay, R.id.lastSearchesLL);
        // Rows run newest first, each with a dash before the keyword.
        assertEquals(Arrays.asList("- şort", "- tişört", "- saat", "- çanta", "- pantolon"), shownTexts(rows));

        // Row 2 is saat, the third newest.
        tap(rows.getChildAt(2));

        assertTrue(lastSearch(), lastSearch().contains("FreeSearch=saat"));
        assertTrue(shownTexts(shown(main, ProductListFragment.class).getView()).contains("\"saat\""));
        // Row 2 is still saat afterwards, so searching again from the history leaves the order as
        // it was.
        assertEquals("- saat", shownTexts(view(openSearch(main), R.id.lastSearchesLL)).get(2));
    }

    @Test
    public void suggestionsComeWhenTypingStopsAndAPickOpensItsList() throws Exception {
        MainActivity main = (MainActivity) launch();
        SearchOverlay overlay = openSearch(main);
        EditText field = (EditText) view(overlay, R.id.searchET);
        int before = server().requests().size();

        // Three edits in a row, with no idling between them.
        field.setText("e");
        field.setText("el");
        field.setText("elb");
        idleUntil(() -> server().requests().size() > before);
        settle();

        // Only the last text, elb, was requested; the earlier prefixes produced no request.
        assertEquals(Arrays.asList("GET /api/search/autocomplete/elb"), server().requests().subList(before, server().requests().size()));
        JsonObject answer;
        // baseUrl already ends in /api, so this is the same path the app requested; the JSON's
        // data object holds the brands and categories arrays.
        try (InputStreamReader in = new InputStreamReader(new URL(server().baseUrl() + "/search/autocomplete/elb").openStream(), StandardCharsets.UTF_8)) {
            answer = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
        JsonArray brands = answer.getAsJsonArray("brands");
        JsonArray categories = answer.getAsJsonArray("categories");
        JsonObject brand = brands.get(0).getAsJsonObject();
        JsonObject category = categories.get(0).getAsJsonObject();
        ViewGroup brandRows = (ViewGroup) view(overlay, R.id.autoCompleteBrands);
        ViewGroup categoryRows = (ViewGroup) view(overlay, R.id.autoCompleteCategories);
        // There is one row per suggestion, and the first row of each list shows a dashed name
        // followed by the count in parentheses.
        assertEquals(brands.size(), brandRows.getChildCount());
        assertEquals(categories.size(), categoryRows.getChildCount());
        assertEquals(Arrays.asList("- " + brand.get("name").getAsString(), "(" + brand.get("count").getAsInt() + ")"), shownTexts(brandRows.getChildAt(0)));
        assertEquals(Arrays.asList("- " + category.get("name").getAsString(), "(" + category.get("count").getAsInt() + ")"), shownTexts(categoryRows.getChildAt(0)));

        tap(categoryRows.getChildAt(0));

        assertNull(shown(main, SearchOverlay.class));
        // Picking the first category closes the overlay and searches with its category filters,
        // f_c2=11 and f_c3=111, from the stub data.
        assertTrue(lastSearch(), lastSearch().contains("f_c2=11&f_c3=111&"));
        assertTrue(shownTexts(shown(main, ProductListFragment.class).getView()).contains(serverTotal(lastSearch()) + " ürün"));

        overlay = openSearch(main);
        ((EditText) view(overlay, R.id.searchET)).setText("elb");
        // Suggestions arrive asynchronously, so the looper runs until the reopened overlay has
        // brand rows.
        idleUntil(() -> ((ViewGroup) view(shown(main, SearchOverlay.class), R.id.autoCompleteBrands)).getChildCount() > 0);
        tap(((ViewGroup) view(overlay, R.id.autoCompleteBrands)).getChildAt(0));

        // The brand pick filters by the brandId from the suggestion's url object, and the earlier
        // category filter is not carried over.
        assertTrue(lastSearch(), lastSearch().contains("f_b=" + brand.getAsJsonObject("url").get("brandId").getAsInt() + "&"));
        assertTrue(lastSearch(), !lastSearch().contains("f_c2"));
        assertTrue(shownTexts(shown(main, ProductListFragment.class).getView()).contains(serverTotal(lastSearch()) + " ürün"));
    }
}
