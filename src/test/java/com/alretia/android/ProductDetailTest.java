package com.alretia.android;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.ProductDetailFragment;
import com.alretia.android.share.SearchState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends AppHost {

    /** From the start: a keyword search lists the product, a tap on its card opens the detail. */
    static ProductDetailFragment openProduct(String keyword) {
        MainActivity main = (MainActivity) launch();
        SearchState.getInstance().searchParameters.resetSearchParameters();
        SearchState.getInstance().searchParameters.keyword = keyword;
        main.showProductList(true);
        settle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.productsRV);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        return (ProductDetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_contentframe);
    }

    @Test
    public void showsTheProduct() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ProductDetailFragment detail = openProduct("Çiçekli Midi");
        System.out.println(shownTexts(detail.getView()));
    }
}
