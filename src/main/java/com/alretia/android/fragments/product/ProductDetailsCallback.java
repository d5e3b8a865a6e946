/*
 * Fills the product detail screen from the product details reply. If the fragment is resumed and
 * the reply succeeds with data, it stores the product on the fragment and sets up either an image
 * pager or a single image. It then fills texts, tabs, colour variants and prices, dismisses
 * loading dialogs and asks the server whether the product is a favourite through
 * checkFavoritesCallback. Otherwise it logs the failure, pops the back stack and shows a sold-out
 * dialog. The picture listeners it creates reach the fragment through this callback's fragment
 * field.
 */
package com.alretia.android.fragments.product;

import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.adapters.ProductPictureAdapter;
import com.alretia.android.extensions.FadePageTransformer;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetProductDetailsResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.LoadingDialogs;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.client.Response;

/**
 * Product Detail response handler
 */
class ProductDetailsCallback extends ApiCallback<GetProductDetailsResponse> {
    final ProductDetailFragment fragment;

    ProductDetailsCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(GetProductDetailsResponse response, Response response2) {
        handleProductDetails(response, response2);
    }

    public void handleProductDetails(GetProductDetailsResponse getProductDetailsResponse, Response response) {
        // Responses arriving while the fragment is not resumed are ignored
        if(!fragment.isResumed()) {
            return ;
        }

        // A success flag with null data also takes the failure branch.
        if (getProductDetailsResponse.success == true && getProductDetailsResponse.data != null) {
            fragment.productDetail = getProductDetailsResponse.data;

            // Two or more pictures use the swiping pager and exactly one uses the single image
            // frame. Zero pictures leave both frames and the arrows as they were.
            if (fragment.productDetail.pictures.size() > 1) {
                fragment.imagePagerAdapter = new ProductPictureAdapter(fragment.getChildFragmentManager(), fragment.productDetail);
                fragment.productImagePager.setAdapter(fragment.imagePagerAdapter);
                // Starting at pictures.size() × 1000 lets the user swipe backwards from the start;
                // with 3 pictures, the pager opens at item 3000.
                fragment.productImagePager.setCurrentItem(fragment.imagePagerAdapter.product.pictures.size() * 1000);
                // Keeps four pages on each side of the current one alive.
                fragment.productImagePager.setOffscreenPageLimit(4);
                fragment.productImagePager.setPageTransformer(false, new FadePageTransformer());
                // Each page selection refreshes the indicators; the direct call afterwards covers
                // the start page.
                fragment.productImagePager.setOnPageChangeListener(new ProductPageChangeListener(this));
                fragment.updateImageIndicators();

                boolean disablePagerArrows = false;
                // Arrows are hidden only on a tablet whose isPortrait resource is false, that is,
                // in landscape.
                if (AlretiaApp.isTablet && !fragment.getResources().getBoolean(R.bool.isPortrait)) {
                    disablePagerArrows = true;
                }

                fragment.productImageSliderFrame.setVisibility(View.VISIBLE);
                fragment.singleImageFrame.setVisibility(View.GONE);

                if (disablePagerArrows) {
                    fragment.prevImageFrame.setVisibility(View.GONE);
                    fragment.nextImageFrame.setVisibility(View.GONE);
                } else {
                    fragment.prevImageFrame.setVisibility(View.VISIBLE);
                    fragment.prevImageFrame.setOnClickListener(new PreviousPictureListener(this));
                    fragment.nextImageFrame.setVisibility(View.VISIBLE);
                    fragment.nextImageFrame.setOnClickListener(new NextPictureListener(this));
                }
            } else if (fragment.productDetail.pictures.size() == 1) {
                fragment.productImageSliderFrame.setVisibility(View.GONE);
                fragment.singleImageFrame.setVisibility(View.VISIBLE);

                // Picasso loads the first picture with "alphaimages" in its name replaced by
                // "images", showing the placeholder until the image arrives.
                com.squareup.picasso.Picasso.with(MainActivity.appContext)
                    .load(fragment.productDetail.pictures.get(0).name.replace("alphaimages", "images"))
                    .placeholder(R.drawable.productdetail_placeholder)
                    .into(fragment.singleImageView);

                // INVISIBLE rather than GONE keeps the arrow frames' space in the layout.
                fragment.prevImageFrame.setVisibility(View.INVISIBLE);
                fragment.nextImageFrame.setVisibility(View.INVISIBLE);

                // Tapping opens ProductImageFragment only in this branch; the pager branch sets no
                // such listener here.
                fragment.singleImageFrame.setOnClickListener(new OpenProductImageListener(this));
            }

            fragment.brandTextView.setText(fragment.productDetail.brandName);
            fragment.productNameTextView.setText(fragment.productDetail.name);
            // The model-info tab shows only when modelInfo is non-null and non-empty.
            fragment.modelMeasureButton.setVisibility(
                fragment.productDetail.modelInfo != null && fragment.productDetail.modelInfo.length() != 0 ? View.VISIBLE : View.GONE);

            // Simulates a tap on the detail tab through the fragment's productDetailClickListener
            // so the tab reacts to the newly stored productDetail.
            fragment.productDetailClickListener.onClick(fragment.productDetailButton);
            fragment.buildColorVariants();

            fragment.moreCatDynamicView.setText(fragment.productDetail.categoryViewModel.name);
            fragment.moreFromBrandDynamicView.setText(fragment.productDetail.brandName);

            fragment.footerPriceView.setText(MainActivity.numberFormat.format(fragment.productDetail.price) + " " + fragment.productDetail.currencySymbol);
            // The original price is shown, struck through, only when it is higher than the current
            // price; an equal or lower one is hidden.
            if (fragment.productDetail.originalPrice > fragment.productDetail.price) {
                fragment.footerOriginalPriceView.setText(MainActivity.numberFormat.format(fragment.productDetail.originalPrice) + " " + fragment.productDetail.currencySymbol);
                // OR-ing in the strike-through flag keeps the view's other paint flags.
                fragment.footerOriginalPriceView.setPaintFlags(fragment.footerOriginalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                fragment.footerOriginalPriceView.setVisibility(View.VISIBLE);
            } else {
                fragment.footerOriginalPriceView.setVisibility(View.GONE);
            }

            // Scrolls the page back to its top for each loaded product.
            fragment.mainScrollView.fullScroll(ScrollView.FOCUS_UP);

            LoadingDialogs.dismissAll();

            HashMap<String, String> checkParams = new HashMap<String, String>();
            checkParams.put("guid", Customer.current().guid);
            // The favourite check uses the product ID and the variant ID, sent as ColorId, taken
            // from productParameters rather than from the reply.
            checkParams.put("ProductId", String.valueOf(fragment.productParameters.productId));
            checkParams.put("ColorId", String.valueOf(fragment.productParameters.variantId));

            // Default: no.
            fragment.favorites = new ArrayList<>();

            // CheckFavoritesCallback replaces the empty list only on a successful reply, so a
            // failed check leaves no favourites.
            ApiClient.api.checkFavorites(checkParams, fragment.checkFavoritesCallback);

            Analytics.trackProductView(fragment.productDetail);
        } else {
            // A false success flag or null data ends here; the failure is logged at ASSERT level
            // before loading dialogs are dismissed.
            com.analytics.logging.Logger.log(Log.ASSERT, "getProductDetailsResponseSuccessCallback", "Product Data Returned Null!");
            LoadingDialogs.dismissAll();
            // The detail screen is popped immediately, before the dialog is built.
            MainActivity.instance.getSupportFragmentManager().popBackStackImmediate();
            (new com.afollestad.materialdialogs.MaterialDialog.Builder(MainActivity.appContext))
                .title("Ürün Tükenmiş")
                .content("Bu ürün tükenmiş durumdadır.")
                .positiveText("Tamam")
                .icon(fragment.getResources().getDrawable(R.drawable.app_icon))
                .show();
        }
    }
}
