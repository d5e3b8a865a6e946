package com.alretia.android;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.overlays.SearchOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ProductListHost {

    @Test
    public void aKeywordSearchesFromTheButtonAndFromTheKeyboard() {
        MainActivity main = (MainActivity) launch();

        ProductListFragment list = searchFor(main, "elbise");

        assertNull(shown(main, SearchOverlay.class));
        assertTrue(lastSearch(), lastSearch().contains("FreeSearch=elbise"));
        int total = serverTotal(lastSearch());
        assertTrue(shownTexts(list.getView()).contains("terimi için toplam " + total + " ürün bulundu."));
        assertTrue(shownTexts(list.getView()).contains("\"elbise\""));

        SearchOverlay overlay = openSearch(main);
        EditText field = (EditText) view(overlay, R.id.searchET);
        field.setText("gömlek");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        list = shown(main, ProductListFragment.class);
        assertTrue(lastSearch(), lastSearch().contains("FreeSearch=g%C3%B6mlek"));
        assertTrue(shownTexts(list.getView()).contains("\"gömlek\""));
        assertEquals(serverTotal(lastSearch()) + " ürün", ((android.widget.TextView) view(list, R.id.totalCountTV)).getText().toString());
    }
}
