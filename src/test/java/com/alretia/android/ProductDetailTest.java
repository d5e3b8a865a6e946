/*
 * These Robolectric tests drive the product detail screen through real taps, starting from a
 * keyword search. `openProduct` clears the shared `SearchState` parameters, sets a keyword, shows
 * the list and taps the card of the wanted product id. The detail fragment that lands in the
 * content frame is then read by view id. Overlays opened from the detail (picture viewer, static
 * page, size table) are looked up in the main frame with `top`. The `tap` helper finds a visible
 * label by its exact text and clicks its nearest clickable ancestor. Server effects are checked
 * against the recorded request lines, and `settle()` follows every action before results are read.
 */
package com.alretia.android;

import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.extensions.TouchImageView;
import com.alretia.android.extensions.TouchImageViewPager;
import com.alretia.android.fragments.about.StaticContentFragment;
import com.alretia.android.fragments.product.ProductDetailFragment;
import com.alretia.android.fragments.product.ProductImageFragment;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.models.Product;
import com.alretia.android.overlays.SizeTableFragment;
import com.alretia.android.share.SearchState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends AppHost {

    /** From the start: a keyword search lists the product, a tap on its card opens its detail. */
    static ProductDetailFragment openProduct(int productId, String keyword) {
        // `launch()` hands back the activity as a general type, so it is cast here; the tests
        // themselves later reach it through `MainActivity.instance`.
        MainActivity main = (MainActivity) launch();
        // `SearchState` is one shared instance across the app. Parameters left over from an
        // earlier search would otherwise add their filters to this keyword search.
        SearchState.getInstance().searchParameters.resetSearchParameters();
        SearchState.getInstance().searchParameters.keyword = keyword;
        main.showProductList(true);
        settle();
        return openFromList(main, productId);
    }

    /** Taps the card of the product in the shown list. */
    static ProductDetailFragment openFromList(MainActivity main, int productId) {
        // The search has loaded this list. The scan has no bound, so an id missing from the list
        // ends in an `IndexOutOfBoundsException` from `get`, which fails the test.
        List<Product> products = SearchState.getInstance().products;
        int position = 0;
        while (!products.get(position).id.equals(productId)) {
            position++;
        }
        RecyclerView list = (RecyclerView) main.findViewById(R.id.productsRV);
        // A view holder exists only for positions that are laid out, and
        // `findViewHolderForAdapterPosition` gives null for the rest. So the list is scrolled to
        // the card and settled before the holder is fetched.
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        // The detail replaces the list in the content frame. If the tap opened anything else, the
        // cast fails.
        return (ProductDetailFragment) content(main);
    }

    /**
     * Full screens such as the list and the detail live in the content frame.
     */
    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_contentframe);
    }

    /**
     * Screens opened over the detail (picture viewer, static page, size table) are found in this
     * frame instead.
     */
    static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_mainframe);
    }

    /** Taps the shown text: the nearest view with a click listener, from the text view up. */
    static void tap(View root, String text) {
        // `find` returns the first shown `TextView` whose whole text equals the given string, or
        // null. A null fails here with the missing text named in the message.
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        // A label inside a row or chip often has no listener of its own, so the walk goes up
        // through parents to the first view that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /**
     * The search is depth-first in child order. A view that is not shown (itself or an ancestor
     * hidden) is skipped along with its whole subtree, so text on hidden screens never matches.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        settle();
    }

    @Test
    public void showsTheProductWithItsPricesAndPictures() {
        // Product 101 must appear in the results for this keyword, since `openFromList` looks it
        // up by id.
        ProductDetailFragment detail = openProduct(101, "Çiçekli Midi");
        MainActivity main = MainActivity.instance;

        assertEquals("Lavinya", text(detail, R.id.brandTV));
        assertEquals("Çiçekli Midi Elbise", text(detail, R.id.productNameTV));
        assertEquals("299,90 TL", text(detail, R.id.txtFooterPrice));
        TextView old = (TextView) detail.getView().findViewById(R.id.txtFooterOriginalPrice);
        assertEquals("399,90 TL", old.getText().toString());
        // The old price must carry the strike-through bit. A nonzero AND with
        // `STRIKE_THRU_TEXT_FLAG` means the flag is set, whatever other paint flags are on.
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        ViewPager pager = (ViewPager) detail.getView().findViewById(R.id.productImagePager);
        LinearLayout dots = (LinearLayout) detail.getView().findViewById(R.id.indicatorLL);
        int pictures = detail.productDetail.pictures.size();
        assertTrue(pictures > 1);
        // The indicator holds one dot per picture. At least two pictures are needed for the
        // next/previous steps to move at all.
        assertEquals(pictures, dots.getChildCount());
        // `dotOf` reports which drawable resource the dot was created from. Black marks the
        // current page and white the others.
        assertEquals(R.drawable.indicator_black_dot, dotOf(dots, 0));
        click(detail, R.id.nextImageFL);
        assertEquals(R.drawable.indicator_black_dot, dotOf(dots, 1));
        assertEquals(R.drawable.indicator_white_dot, dotOf(dots, 0));
        // Two taps back from page 1 go to 0 and then wrap to the last page. With 3 pictures: 1 → 0
        // → 2, so dot `pictures - 1` turns black.
        click(detail, R.id.prevImageFL);
        click(detail, R.id.prevImageFL);
        assertEquals(R.drawable.indicator_black_dot, dotOf(dots, pictures - 1));
        // Moving the main looper clock by a second lets the pager's smooth scroll run to its end.
        // `computeScroll` then applies the final offset, so `getScrollX` equals the current page's
        // left edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();

        // The pager keeps neighbouring pages as children in no fixed order. The page whose left
        // edge matches the scroll offset is the one on screen, and only its image gets the tap.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.findViewById(R.id.mainIV).performClick();
            }
        }
        settle();
        ProductImageFragment viewer = (ProductImageFragment) top(main);
        TouchImageViewPager zoomPager = (TouchImageViewPager) viewer.getView().findViewById(R.id.view_pager);
        // The zoom viewer opens at the same picture the pager showed, the last one.
        assertEquals(pictures - 1, zoomPager.getCurrentItem());
        assertTrue(zoomPager.getChildAt(0) instanceof TouchImageView);
    }

    private static int dotOf(LinearLayout dots, int index) {
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theTabsShowDetailModelAndShippingAndTheReturnsLinkOpensItsPage() {
        ProductDetailFragment detail = openProduct(101, "Çiçekli Midi");
        MainActivity main = MainActivity.instance;

        // Before any tab is tapped, the shared pane shows the product detail text. Each tab below
        // swaps the content of this same `TextView`.
        assertTrue(text(detail, R.id.productDetailHTMLTV).contains("Ürün kodu: 101"));
        click(detail, R.id.btnModelMeasure);
        assertTrue(text(detail, R.id.productDetailHTMLTV).contains("Mankenin üzerindeki beden: M."));
        click(detail, R.id.btnCancelTerms);
        TextView pane = (TextView) detail.getView().findViewById(R.id.productDetailHTMLTV);
        assertTrue(pane.getText().toString().contains("150 TL üzeri siparişlerde kargo bedava."));

        // The shipping text holds a link, so the pane's text is a `Spanned`. The span covering the
        // first character of "İade Koşulları" is the one expected to open the returns page.
        Spanned shown = (Spanned) pane.getText();
        int at = shown.toString().indexOf("İade Koşulları");
        ClickableSpan[] links = shown.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, links.length);
        // The span's `onClick` is called with the pane as its widget, standing in for a tap on the
        // link text.
        links[0].onClick(pane);
        settle();
        StaticContentFragment page = (StaticContentFragment) top(main);
        // The returns page content comes from the server, so the request for that page must have
        // been recorded.
        assertTrue(server().requests().contains("GET /api/staticpage/returns"));
        assertTrue(shownTexts(page.getView()).toString().contains("14 gün içinde faturasıyla birlikte ücretsiz iade"));
    }

    @Test
    public void aColourReloadsTheVariantAndASizeIsChosen() {
        ProductDetailFragment detail = openProduct(101, "Çiçekli Midi");
        assertEquals("Kırmızı", text(detail, R.id.colorVariantActiveTV));
        // No size is chosen when the detail opens, so the size label shows the prompt "Seçiniz".
        assertEquals("Seçiniz", text(detail, R.id.sizeVariantActiveTV));

        ViewGroup colours = (ViewGroup) detail.getView().findViewById(R.id.colorThumbsFL);
        assertEquals(2, colours.getChildCount());
        // The second colour thumbnail belongs to variant 1012. Tapping it fetches that variant
        // from `/api/products/101/1012` and relabels the colour.
        colours.getChildAt(1).performClick();
        settle();
        assertTrue(server().requests().contains("GET /api/products/101/1012"));
        assertEquals("Mavi", text(detail, R.id.colorVariantActiveTV));

        // `find` takes the first shown `TextView` reading exactly "M", which is expected to be a
        // size option in the variant's size row.
        tap(detail.getView(), "M");
        assertEquals("M", text(detail, R.id.sizeVariantActiveTV));
        // Choosing size M of variant 1012 sets the matrix id to 1012003.
        assertEquals(Integer.valueOf(1012003), detail.selectedMatrixId);
    }

    @Test
    public void theSizeTableOpensOverTheDetail() {
        ProductDetailFragment detail = openProduct(101, "Çiçekli Midi");
        MainActivity main = MainActivity.instance;

        tap(detail.getView(), "Beden Tablosu");

        SizeTableFragment table = (SizeTableFragment) top(main);
        WebView page = (WebView) table.getView().findViewById(R.id.sizeTableWV);
        // The size table is not fetched from the server; the `WebView` loads a page bundled in the
        // app's assets.
        assertEquals("file:///android_asset/html/size-table-page-alone.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void moreFromTheBrandAndTheCategoryOpenThoseLists() {
        ProductDetailFragment detail = openProduct(101, "Çiçekli Midi");
        MainActivity main = MainActivity.instance;

        click(detail, R.id.btnMoreFromBrand);
        assertTrue(content(main) instanceof ProductListFragment);
        String last = lastSearch();
        // The brand list searches by brand id 1 alone. The keyword that found the product (the
        // `FreeSearch` parameter) must not be carried over.
        assertTrue(last, last.contains("f_b=1&") && !last.contains("FreeSearch"));
        for (Product product : SearchState.getInstance().products) {
            assertEquals("Lavinya", product.brandName);
        }

        // The brand list now shown must contain product 101 again, since `openFromList` looks it
        // up by id.
        detail = openFromList(main, 101);
        click(detail, R.id.btnMoreFromCat);
        assertTrue(content(main) instanceof ProductListFragment);
        last = lastSearch();
        // The category search filters on `f_c3=111` and drops the brand filter the previous step
        // set. The trailing `&` keeps a longer id that starts with 111 from passing.
        assertTrue(last, last.contains("f_c3=111&") && !last.contains("f_b="));
    }

    /**
     * Scans every recorded request and keeps the last search line, or null if there was none.
     * Unlike `ProductListHost.lastSearch`, it returns the whole line with its `GET /api/search?`
     * prefix.
     */
    private static String lastSearch() {
        String last = null;
        for (String request : server().requests()) {
            last = request.startsWith("GET /api/search?") ? request : last;
        }
        return last;
    }

    @Test
    public void aProductTheServerNoLongerHasShowsSoldOut() {
        // The app is started by a view intent carrying a deep link. The detail is then requested
        // directly by product and variant id, with no search first.
        launch(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("alretia://detay/999/9991")));

        assertTrue(server().requests().contains("GET /api/products/999/9991"));
        // The sold-out notice is the most recent dialog shown, and it is a `MaterialDialog` with a
        // title and content.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ürün Tükenmiş", dialog.getTitleView().getText().toString());
        assertEquals("Bu ürün tükenmiş durumdadır.", dialog.getContentView().getText().toString());
    }
}
