package com.alretia.android;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.overlays.SearchOverlay;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Steps shared by the search, product list and filter tests: taps on the real views, and the server's own answer. */
public abstract class ProductListHost extends AppHost {

    /** The fragment of the given type that is added now (the search overlay sits above the content). */
    static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // The list may contain null or removed entries. isInstance is false for null, and isAdded
        // filters out the rest.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        // Returns null when no added fragment of the type exists.
        return null;
    }

    static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    static void tap(View view) {
        view.performClick();
        settle();
    }

    /** Taps the search button of the screen in the content frame and returns the overlay it opens. */
    static SearchOverlay openSearch(MainActivity main) {
        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_contentframe);
        tap(view(content, R.id.searchButton));
        return shown(main, SearchOverlay.class);
    }

    /** Types the keyword into the overlay and taps its search button; returns the list it opens. */
    static ProductListFragment searchFor(MainActivity main, String keyword) {
        SearchOverlay overlay = openSearch(main);
        ((EditText) view(overlay, R.id.searchET)).setText(keyword);
        tap(view(overlay, R.id.btnSearch));
        return shown(main, ProductListFragment.class);
    }

    /** The query of the app's last search request. */
    static String lastSearch() {
        List<String> requests = server().requests();
        // Searches newest first and cuts the prefix off, so "GET /api/search?a=1" gives "a=1".
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).startsWith("GET /api/search?")) {
                return requests.get(i).substring("GET /api/search?".length());
            }
        }
        return null;
    }

    /** What the server answers for the given search query: data.searches. */
    static JsonObject serverSearch(String query) {
        // Reads the server directly, not through the app. The stream is closed by
        // try-with-resources and decoded as UTF-8.
        try (InputStreamReader in = new InputStreamReader(new URL(server().baseUrl() + "/search?" + query).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("searches");
        } catch (Exception e) {
            // Any failure, whether network or parsing, becomes unchecked, so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    static int serverTotal(String query) {
        return serverSearch(query).get("totalCount").getAsInt();
    }
}
