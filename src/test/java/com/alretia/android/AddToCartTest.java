/*
 * Robolectric tests of adding a product to the basket from its detail screen, using
 * ProductDetailTest's helpers and the test server's basket count for the current customer's guid.
 * They cover a missing size, a sold-out size, a product with no size or colour choice, a
 * successful add with its badge, and both ways out of the added-to-cart overlay.
 */
package com.alretia.android;

import android.widget.TextView;
import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.payment.CartFragment;
import com.alretia.android.fragments.product.ProductDetailFragment;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.models.Customer;
import com.alretia.android.overlays.AddedToCartOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.alretia.android.ProductDetailTest.click;
import static com.alretia.android.ProductDetailTest.content;
import static com.alretia.android.ProductDetailTest.openFromList;
import static com.alretia.android.ProductDetailTest.openProduct;
import static com.alretia.android.ProductDetailTest.tap;
import static com.alretia.android.ProductDetailTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddToCartTest extends AppHost {

    @Test
    public void withoutASizeItAsksForOne() {
        ProductDetailFragment detail = openProduct(101, "Çiçekli Midi");
        // Only requests made after this count are searched below, so earlier basket calls made
        // while opening the product don't count.
        int before = server().requests().size();

        click(detail, R.id.btnAddToCart);

        assertTrue(shownTexts(detail.getView()).contains("Lütfen beden seçiniz"));
        assertFalse(server().requests().subList(before, server().requests().size()).toString().contains("POST /api/basket"));
        assertEquals(0, server().basketQty(Customer.current().guid));
    }

    @Test
    public void aSoldOutSizeIsRefusedAndAOneSizeProductNeedsNoChoice() {
        ProductDetailFragment detail = openProduct(101, "Çiçekli Midi");
        // Sizes are tapped by their shown text; "S" is refused, so the error text must appear and
        // the latest dialog must no longer be showing.
        tap(detail.getView(), "S");
        click(detail, R.id.btnAddToCart);
        assertTrue(shownTexts(detail.getView()).contains("Bir hata oluştu. Lütfen tekrar deneyin."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, server().basketQty(Customer.current().guid));

        // Product 209 hides both the colour and size rows, so a single tap adds it with no choice
        // made.
        detail = openProduct(209, "Çelik Kol Saati");
        assertEquals(View.GONE, detail.getView().findViewById(R.id.colorVariantFL).getVisibility());
        assertEquals(View.GONE, detail.getView().findViewById(R.id.sizeVariantFL).getVisibility());
        click(detail, R.id.btnAddToCart);
        assertEquals(1, server().basketQty(Customer.current().guid));
        assertTrue(top(MainActivity.instance) instanceof AddedToCartOverlay);
    }

    @Test
    public void withASizeTheBasketGrowsAndTheOverlayShows() {
        ProductDetailFragment detail = openProduct(101, "Çiçekli Midi");
        MainActivity main = MainActivity.instance;
        TextView badge = (TextView) detail.getView().findViewById(R.id.basketCountTV);
        // The badge stays hidden while the basket is empty and shows "1" after the first add.
        assertEquals(View.GONE, badge.getVisibility());

        tap(detail.getView(), "M");
        click(detail, R.id.btnAddToCart);

        assertEquals(1, server().basketQty(Customer.current().guid));
        assertTrue(top(main) instanceof AddedToCartOverlay);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        click(top(main), R.id.btnClose);
        assertFalse(top(main) instanceof AddedToCartOverlay);
        // Closing the overlay must leave the same detail fragment instance in place, not a rebuilt
        // one.
        assertSame(detail, content(main));
    }

    @Test
    public void theOverlayContinuesShoppingOrGoesToTheCart() {
        ProductDetailFragment detail = openProduct(101, "Çiçekli Midi");
        MainActivity main = MainActivity.instance;
        tap(detail.getView(), "M");
        click(detail, R.id.btnAddToCart);

        // Continuing to shop leads to the product list rather than back to the detail, so product
        // 101 is opened again from that list.
        tap(top(main).getView(), "Alışverişe Devam Et");
        assertFalse(top(main) instanceof AddedToCartOverlay);
        assertTrue(content(main) instanceof ProductListFragment);

        detail = openFromList(main, 101);
        tap(detail.getView(), "L");
        click(detail, R.id.btnAddToCart);
        click(top(main), R.id.btnGoToCart);
        assertFalse(top(main) instanceof AddedToCartOverlay);
        assertTrue(content(main) instanceof CartFragment);
        // The count of two is the M added earlier plus this L, both kept under the same customer
        // guid.
        assertEquals(2, server().basketQty(Customer.current().guid));
    }
}
