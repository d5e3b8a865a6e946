/*
 * Exercises favourites from the product page and from the favourites page. It checks both the
 * heart label and the variant ids the test server stores for the current customer. Favourites are
 * kept per size: the heart fills only when the chosen size is a favourite, and a second tap
 * removes it. favouritesPage() builds the shared start of two sizes of one product, then opens the
 * page from the left menu. The page tests then open a card's detail, move one card to the basket,
 * delete the other and follow the empty state home.
 */
package com.alretia.android;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.HomepageFragment;
import com.alretia.android.fragments.LeftMenuFragment;
import com.alretia.android.fragments.product.MyFavouritesFragment;
import com.alretia.android.fragments.product.ProductDetailFragment;
import com.alretia.android.models.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.alretia.android.ProductDetailTest.click;
import static com.alretia.android.ProductDetailTest.content;
import static com.alretia.android.ProductDetailTest.openFromList;
import static com.alretia.android.ProductDetailTest.openProduct;
import static com.alretia.android.ProductDetailTest.tap;
import static com.alretia.android.ProductDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends AppHost {

    @Test
    public void theHeartAddsAndRemovesTheChosenSize() {
        ProductDetailFragment detail = openProduct(101, "Çiçekli Midi");
        // The server keeps favourites per customer guid, read here once the product page is open.
        String guid = Customer.current().guid;
        assertEquals("Favorilerime Ekle", text(detail, R.id.addToFavoritesTV));

        // A size is chosen before the heart. The id then stored, 1011003, belongs to size M of
        // product 101.
        tap(detail.getView(), "M");
        click(detail, R.id.btnAddToFavorites);
        assertEquals(Collections.singletonList(1011003), server().favoriteMatrixIds(guid));
        assertEquals("Favorim", text(detail, R.id.addToFavoritesTV));

        // opened again, the page shows the heart full only once the favourite size is chosen
        MainActivity main = MainActivity.instance;
        // Back is delivered as a key-up event to the activity, returning to the list from which
        // the product is then reopened.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        // The reopened page has no size chosen, so its heart reads empty although M is stored as a
        // favourite.
        detail = openFromList(main, 101);
        assertEquals("Favorilerime Ekle", text(detail, R.id.addToFavoritesTV));
        tap(detail.getView(), "M");
        assertEquals("Favorim", text(detail, R.id.addToFavoritesTV));

        // A tap on a size that is already a favourite removes it, leaving the server list empty.
        click(detail, R.id.btnAddToFavorites);
        assertEquals(Collections.<Integer>emptyList(), server().favoriteMatrixIds(guid));
        assertEquals("Favorilerime Ekle", text(detail, R.id.addToFavoritesTV));
    }

    /** Favourites M and L of product 101 from its detail, then the page from the left menu. */
    private static MyFavouritesFragment favouritesPage() {
        // Each size is chosen before its heart tap, so the server ends up holding M and then L.
        ProductDetailFragment detail = openProduct(101, "Çiçekli Midi");
        tap(detail.getView(), "M");
        click(detail, R.id.btnAddToFavorites);
        tap(detail.getView(), "L");
        click(detail, R.id.btnAddToFavorites);
        MainActivity main = MainActivity.instance;
        LeftMenuFragment menu = (LeftMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_menuframe);
        // The menu is opened and settled before its text row is tapped, so the row is there to
        // find.
        main.toggleMenu();
        settle();
        tap(menu.getView(), "FAVORİLERİM");
        return (MyFavouritesFragment) content(main);
    }

    private static View card(MyFavouritesFragment page, int index) {
        // Cards are the grid's child views. Index 0 is M and index 1 is L, as the later checks on
        // ids and sizes bear out.
        return ((ViewGroup) page.getView().findViewById(R.id.gridView)).getChildAt(index);
    }

    @Test
    public void thePageListsThemAndOpensOnesDetail() {
        MyFavouritesFragment page = favouritesPage();
        MainActivity main = MainActivity.instance;

        String shown = shownTexts(page.getView()).toString();
        assertTrue(shown, shown.contains("Çiçekli Midi Elbise") && shown.contains("M") && shown.contains("L"));
        assertEquals(2, ((ViewGroup) page.getView().findViewById(R.id.gridView)).getChildCount());

        // Opening the second card must carry its size, L, into the detail page with the heart
        // full.
        card(page, 1).findViewById(R.id.productImage).performClick();
        settle();
        ProductDetailFragment detail = (ProductDetailFragment) content(main);
        assertEquals("L", text(detail, R.id.sizeVariantActiveTV));
        assertEquals("Favorim", text(detail, R.id.addToFavoritesTV));
    }

    @Test
    public void thePageMovesOneToTheBasketRemovesOneAndShowsItsEmptyState() {
        MyFavouritesFragment page = favouritesPage();
        MainActivity main = MainActivity.instance;
        String guid = Customer.current().guid;

        // Moving the M card to the basket also drops it from the favourites and from the grid,
        // leaving only L, whose id is 1011004.
        tap(card(page, 0), "Sepete Ekle");
        assertEquals(1, server().basketQty(guid));
        assertEquals(Collections.singletonList(1011004), server().favoriteMatrixIds(guid));
        assertEquals(1, ((ViewGroup) page.getView().findViewById(R.id.gridView)).getChildCount());

        // Deleting the last card empties the server list and shows the empty text, whose button
        // leads home.
        card(page, 0).findViewById(R.id.deleteFL).performClick();
        settle();
        assertEquals(Collections.<Integer>emptyList(), server().favoriteMatrixIds(guid));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.noFavoritesTV).getVisibility());

        click(page, R.id.emptyButtonFL);
        assertTrue(content(main) instanceof HomepageFragment);
    }
}
