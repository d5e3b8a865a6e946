/*
 * Binds the eight views of a product card holder to their layout ids and clears them again. inject
 * asks the finder for each view by id in the source, raises an error naming the field if a view is
 * absent, and casts it to the field's declared type. reset sets every field to null, and the
 * holder's view fields cannot be used again until inject runs.
 */
package com.alretia.android.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.android.R;

public class ProductListAdapter$ProductListCard$$ViewInjector<T extends ProductListAdapter$ProductListCard> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.productNameTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.productNameTV, "field 'productNameTV'"), R.id.productNameTV, "field 'productNameTV'");
    target.brandNameTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.brandNameTV, "field 'brandNameTV'"), R.id.brandNameTV, "field 'brandNameTV'");
    target.priceTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.priceTV, "field 'priceTV'"), R.id.priceTV, "field 'priceTV'");
    target.previousPriceTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.previousPriceTV, "field 'previousPriceTV'"), R.id.previousPriceTV, "field 'previousPriceTV'");
    target.productImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.productImage, "field 'productImage'"), R.id.productImage, "field 'productImage'");
    // The badge container, icon and text are found separately. This lets bindProduct hide the
    // whole badge through the container while setting the icon and text on their own.
    target.badgeFL = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.badgeFL, "field 'badgeFL'"), R.id.badgeFL, "field 'badgeFL'");
    target.badgeIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.badgeIV, "field 'badgeIV'"), R.id.badgeIV, "field 'badgeIV'");
    target.badgeTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.badgeTV, "field 'badgeTV'"), R.id.badgeTV, "field 'badgeTV'");
  }

  @Override public void reset(T target) {
    target.productNameTV = null;
    target.brandNameTV = null;
    target.priceTV = null;
    target.previousPriceTV = null;
    target.productImage = null;
    target.badgeFL = null;
    target.badgeIV = null;
    target.badgeTV = null;
  }
}
