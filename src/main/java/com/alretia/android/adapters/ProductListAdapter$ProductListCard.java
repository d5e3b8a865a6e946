/*
 * Holds the views of one product card, which ButterKnife fills in inside the constructor. Fonts
 * are set once here: regular for the name and badge, bold for the brand and price. Binding
 * therefore only changes content and visibility.
 */
package com.alretia.android.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alretia.android.R;
import com.alretia.android.share.AppFonts;

public class ProductListAdapter$ProductListCard extends RecyclerView.ViewHolder {
    @InjectView(R.id.productNameTV)
    TextView productNameTV;
    @InjectView(R.id.brandNameTV)
    TextView brandNameTV;
    @InjectView(R.id.priceTV)
    TextView priceTV;
    @InjectView(R.id.previousPriceTV)
    TextView previousPriceTV;
    @InjectView(R.id.productImage)
    ImageView productImage;
    @InjectView(R.id.badgeFL)
    FrameLayout badgeFL;
    @InjectView(R.id.badgeIV)
    ImageView badgeIV;
    @InjectView(R.id.badgeTV)
    TextView badgeTV;
    public View itemView;

    public ProductListAdapter$ProductListCard(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Injection must come before the font calls, since the fields are null until it runs.
        ButterKnife.inject(this, this.itemView);

        productNameTV.setTypeface(AppFonts.regularFont);
        brandNameTV.setTypeface(AppFonts.boldFont);
        priceTV.setTypeface(AppFonts.boldFont);

        // previousPriceTV is not given a font here, so it keeps the font from its layout.
        badgeTV.setTypeface(AppFonts.regularFont);
    }
}
