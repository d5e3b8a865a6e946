/*
 * Feeds a RecyclerView with product cards. Each card is inflated from the product layout and
 * filled by the static bindProduct. That method sets name, brand and price, shows a badge chosen
 * by the first filter value and a struck-through old price when discounted, and loads the first
 * image. bindCard attaches ProductClickListener when a ProductListFragment is set and
 * BrandProductClickListener otherwise, so every bound card gets a click handler.
 */
package com.alretia.android.adapters;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.models.Product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter {
    public ProductListFragment fragment;
    /**
     * Kept by reference from the constructor, so changes appear once the adapter is notified.
     */
    public ArrayList<Product> products;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createCard(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCard((ProductListAdapter$ProductListCard) holder, position);
    }

    public ProductListAdapter(ArrayList<Product> products) {
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public ProductListAdapter$ProductListCard createCard(ViewGroup parent, int viewType) {
        // Uses the shared MainActivity.layoutInflater, which must already be set when any card is
        // created.
        View productItemView = MainActivity.layoutInflater.inflate(R.layout.card_product, parent, false);
        return new ProductListAdapter$ProductListCard(productItemView);
    }

    public void bindCard(ProductListAdapter$ProductListCard holder, int position) {
        Product product = products.get(position);
        bindProduct(holder, product);

        if (fragment != null)
            holder.itemView.setOnClickListener(new ProductClickListener(this, product));
        else
            holder.itemView.setOnClickListener(new BrandProductClickListener(this, product));
    }

    public static void bindProduct(ProductListAdapter$ProductListCard holder, Product product) {
        holder.productNameTV.setText(product.name);
        holder.brandNameTV.setText(product.brandName);
        holder.priceTV.setText(MainActivity.numberFormat.format(product.price) + " TL");

        // Only the first filter value picks the badge. 1 shows the orange badge and 3 the gray
        // one; any other value, or an empty or null list, hides it. For example, filters [3, 1]
        // show the gray badge. Every path sets the badge visibility, so a recycled card never
        // keeps an earlier badge.
        if (product.filters != null && product.filters.size() > 0) {
            switch (product.filters.get(0)) {
                case 1: {
                    holder.badgeFL.setVisibility(View.VISIBLE);
                    holder.badgeIV.setImageResource(R.drawable.badge_orange);
                    holder.badgeTV.setText("indirim");
                    break;
                }
                case 3: {
                    holder.badgeFL.setVisibility(View.VISIBLE);
                    holder.badgeIV.setImageResource(R.drawable.badge_gray);
                    holder.badgeTV.setText("yeni");
                    break;
                }
                default:
                    holder.badgeFL.setVisibility(View.GONE);
            }
        } else
            holder.badgeFL.setVisibility(View.GONE);

        // A higher original price marks a discount. With originalPrice 120 and price 100, both
        // prices show and the current price moves right. An equal or lower original price hides
        // the old price and centres the current one. Both branches set gravity because a recycled
        // card keeps its last layout params.
        if (product.originalPrice > product.price) {
            holder.previousPriceTV.setVisibility(View.VISIBLE);
            holder.previousPriceTV.setText(MainActivity.numberFormat.format(product.originalPrice) + " TL");
            // The strike-through bit is OR-ed into the existing paint flags, so the other flags
            // are kept.
            holder.previousPriceTV.setPaintFlags(holder.previousPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.priceTV.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            holder.priceTV.setLayoutParams(layoutParams);
        } else {
            holder.previousPriceTV.setVisibility(View.GONE);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.priceTV.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            holder.priceTV.setLayoutParams(layoutParams);
        }

        // Only the first image path is loaded, after the same alphaimages-to-images replacement
        // used for order cards.
        Picasso.with(MainActivity.appContext).load(product.imagePaths.get(0).replace("alphaimages", "images")).into(holder.productImage);
    }

}
