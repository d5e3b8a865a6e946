/*
 * Shows the product's first picture and one size thumbnail for each size of the current color
 * variant, tracks the chosen size, and hands it back to the product detail fragment. onCreateView
 * binds the views, injects the click handlers, sets the title from action and builds the
 * thumbnails. Each thumbnail gets a SizeDetailClickListener holding this overlay and its size.
 * showSizeThumbs is non-private and clears the layout before drawing, so it can be called again.
 * Apply removes the overlay and then calls handleSizeSelected; close or a tap on the background
 * only removes it.
 */
package com.alretia.android.overlays;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.extensions.FlowLayout;
import com.alretia.android.extensions.SizedLayoutParams;
import com.alretia.android.fragments.product.ProductDetailFragment;
import com.alretia.android.models.ProductDetail;
import com.alretia.android.share.AppFonts;
import com.squareup.picasso.Picasso;

/**
 * Overlay for picking a size before adding to favourites or the cart. The caller must set
 * productFragment and action before the view is created.
 */
public class SizeSelectOverlay extends Fragment {
    public ProductDetailFragment productFragment;
    public SizeSelectAction action;
    ImageView productImage;
    ImageView iconImage;
    TextView titleText;
    TextView sizeText;
    FlowLayout sizeThumbsLayout;
    TextView applyText;
    /**
     * Both start null and are not set anywhere in this class. Apply does nothing until both are
     * non-null.
     */
    Integer selectedMatrixId = null;
    ProductDetail.ProductColorSize selectedColorSize = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.overlay_size_select, container, false);
        // The views must be bound before updateTitle and showSizeThumbs run, because both write
        // into them.
        bindViews(rootView);
        ButterKnife.inject(this, rootView);

        updateTitle();
        showSizeThumbs();

        return rootView;
    }

    private void updateTitle() {
        // Any action value not listed here leaves the layout's default title. A null
        // action throws here.
        switch (action) {
            case SIZE_SELECT_ADD_FAV:
                titleText.setText("Favorilerime Ekle");
                break;
            case SIZE_SELECT_ADD_CART:
                titleText.setText("Sepete Ekle");
                break;
        }
    }

    final void showSizeThumbs() {
        // Only the first picture is loaded, after every occurrence of alphaimages in its name is
        // replaced with images. With no pictures, the image view keeps what the layout gives it.
        if (productFragment.productDetail.pictures.size() > 0) {
            Picasso.with(MainActivity.instance).load(productFragment.productDetail.pictures.get(0).name.replace("alphaimages", "images")).into(productImage);
        }

        // Clearing first lets this method run again without duplicating thumbnails.
        sizeThumbsLayout.removeAllViews();
        for (ProductDetail.ProductColorSize colorSize : productFragment.productDetail.productColorSizes) {
            // Only color sizes whose variantID equals the fragment's current variantId produce
            // thumbnails, and a null variantID would throw here. Each match clears the layout
            // again, so if several match, only the last match's sizes remain.
            if (colorSize.variantID.equals(productFragment.productParameters.variantId)) {
                sizeThumbsLayout.removeAllViews();
                for (ProductDetail.ProductColorSize.SizeDetail sizeDetail : colorSize.sizeDetails) {
                    LayoutInflater inflater = (LayoutInflater) MainActivity.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View thumbView = inflater.inflate(R.layout.thumb_sizevariant, sizeThumbsLayout, false);

                    TextView textView = (TextView) thumbView.findViewById(R.id.sizeVariantTV);
                    FrameLayout frameLayout = (FrameLayout) thumbView.findViewById(R.id.sizeVariantFL);

                    textView.setTypeface(AppFonts.regular);
                    textView.setText(sizeDetail.name);
                    // Only a thumbnail whose matrixId equals the selected one gets the
                    // black-stroke background. With nothing selected, every thumbnail is light
                    // gray.
                    if (selectedMatrixId != null && selectedMatrixId.equals(sizeDetail.matrixId)) {
                        frameLayout.setBackgroundResource(R.drawable.rectangle_black_stroke_2_gray);
                    } else {
                        frameLayout.setBackgroundResource(R.drawable.rectangle_lightgray_stroke_2);
                    }
                    thumbView.setOnClickListener(new SizeDetailClickListener(this, sizeDetail, colorSize));

                    SizedLayoutParams lp = new SizedLayoutParams(10, 10);
                    sizeThumbsLayout.addView(thumbView, lp);
                }
            }
        }
    }

    @OnClick(R.id.applyButton)
    public void onApplyPressed() {
        if (selectedMatrixId == null || selectedColorSize == null) {
            return;
        }

        // The overlay is removed first and the removal runs at once, so handleSizeSelected runs after
        // it is gone.
        MainActivity.instance.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).remove(this).commit();
        MainActivity.instance.getSupportFragmentManager().executePendingTransactions();

        // Passes the chosen matrix id, the color size it belongs to, and the action this overlay
        // was opened with.
        productFragment.handleSizeSelected(selectedMatrixId, selectedColorSize, action);
    }

    @OnClick({R.id.closeButton, R.id.backgroundFL})
    public void onClosePressed() {
        // Unlike apply, this does not force the removal to run at once, and nothing is passed back
        // to the product fragment.
        MainActivity.instance.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).remove(this).commit();
    }

    private void bindViews(View view) {
        productImage = (ImageView) ButterKnife.findById(view, R.id.productIV);
        iconImage = (ImageView) ButterKnife.findById(view, R.id.iconIV);
        titleText = (TextView) ButterKnife.findById(view, R.id.titleTV);
        sizeText = (TextView) ButterKnife.findById(view, R.id.txtSize);
        sizeThumbsLayout = (FlowLayout) ButterKnife.findById(view, R.id.sizeThumbsFL);
        applyText = (TextView) ButterKnife.findById(view, R.id.txtApplyButton);

        titleText.setTypeface(AppFonts.bold);
        sizeText.setTypeface(AppFonts.regular);
        applyText.setTypeface(AppFonts.bold);
    }
}
