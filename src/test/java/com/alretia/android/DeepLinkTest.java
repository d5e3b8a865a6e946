/*
 * Launches the main activity with view intents carrying app-scheme links, then checks which
 * fragment fills the content frame and which requests reached the test server. Gender links open
 * that gender's home feed. Detail links open the product page, and malformed detail links fall
 * back to the home page. Category and list links open the product list with the link's filters
 * turned into search parameters. A notification launch must take its link from stored preferences
 * instead of the intent's data. Where earlier launches made similar requests, a request count is
 * noted first and only later requests are searched.
 */
package com.alretia.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.Gender;
import com.alretia.android.fragments.HomepageFragment;
import com.alretia.android.fragments.product.ProductDetailFragment;
import com.alretia.android.fragments.product.ProductListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.alretia.android.HomeTest.content;
import static com.alretia.android.HomeTest.feedTitles;
import static com.alretia.android.HomeTest.searchSince;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends AppHost {

    @Test
    public void theGenderLinksOpenThatGendersHome() {
        MainActivity main = open("alretia://erkek");
        assertTrue(content(main) instanceof HomepageFragment);
        assertTrue(server().requests().contains("GET /api/home/list/1057100"));
        assertEquals("Erkek Giyim", feedTitles(content(main).getView()).get(0));
        // The left menu is expected to follow the gender that the link chose.
        assertEquals(Gender.MALE, main.leftMenuFragment.gender);

        // The count is noted so the next check sees only the second launch's requests and cannot
        // match a home request made earlier.
        int before = server().requests().size();
        main = open("alretia://kadin");
        assertTrue(content(main) instanceof HomepageFragment);
        assertTrue(server().requests().subList(before, server().requests().size()).contains("GET /api/home/list/1057101"));
        assertEquals("Kadın Giyim", feedTitles(content(main).getView()).get(0));
    }

    @Test
    public void aDetailLinkOpensTheProductAndAMalformedOneTheHome() {
        // The query part is extra. The product and its variant still come from the two path
        // numbers, 209 and 2091, as the product request shows.
        MainActivity main = open("alretia://detay/209/2091?utm_source=mail");
        assertTrue(content(main) instanceof ProductDetailFragment);
        assertTrue(server().requests().contains("GET /api/products/209/2091"));
        assertTrue(shownTexts(content(main).getView()).containsAll(Arrays.asList("Tuna", "Çelik Kol Saati")));

        // One path lacks the second number and the other has text where a number belongs. Each
        // must land on the home page showing the default feed, whose first title the test names.
        for (String malformed : new String[] {"alretia://detay/209", "alretia://detay/saat/2091"}) {
            main = open(malformed);
            assertTrue(malformed, content(main) instanceof HomepageFragment);
            assertEquals("Kadın Giyim", feedTitles(content(main).getView()).get(0));
        }
    }

    @Test
    public void categoryAndListLinksOpenTheProductList() {
        int before = server().requests().size();
        MainActivity main = open("alretia://cat/111");
        assertTrue(content(main) instanceof ProductListFragment);
        // The category number alone expands into its chain: 111 is sent as f_c2=11 and f_c3=111,
        // followed by the first page and a page size of 40.
        assertEquals("GET /api/search?f_c2=11&f_c3=111&PageIndex=1&PageSize=40", searchSince(before));
        assertTrue(shownTexts(content(main).getView()).containsAll(Arrays.asList("18 ürün", "Çiçekli Midi Elbise")));

        before = server().requests().size();
        main = open("alretia://list/?f_c1=2&f_b=4");
        assertTrue(content(main) instanceof ProductListFragment);
        // A list link's query parameters are sent unchanged, with only the paging appended.
        assertEquals("GET /api/search?f_c1=2&f_b=4&PageIndex=1&PageSize=40", searchSince(before));
        assertTrue(shownTexts(content(main).getView()).containsAll(Arrays.asList("6 ürün", "Erkek Koşu Ayakkabısı")));
    }

    @Test
    public void aNotificationLaunchOpensTheStoredUrlRatherThanTheIntentsLink() {
        // The stored url points to a list while the intent names the male home, so a list search
        // proves that the stored link won.
        RuntimeEnvironment.getApplication().getSharedPreferences("InsiderPush", Context.MODE_PRIVATE).edit()
                .putString("url", "alretia://list/?f_c1=1&f_d=1").apply();
        int before = server().requests().size();
        // The started_from extra is what marks this launch as coming from a notification.
        MainActivity main = (MainActivity) launch(new Intent(Intent.ACTION_VIEW, Uri.parse("alretia://erkek"))
                .putExtra("started_from", "notification"));

        assertTrue(content(main) instanceof ProductListFragment);
        assertEquals("GET /api/search?f_c1=1&f_d=1&PageIndex=1&PageSize=40", searchSince(before));
        assertTrue(shownTexts(content(main).getView()).contains("24 ürün"));
    }

    /**
     * Each link arrives in a view intent, as another app would send it, and the launched activity
     * is cast to the main one.
     */
    private static MainActivity open(String link) {
        return (MainActivity) launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
