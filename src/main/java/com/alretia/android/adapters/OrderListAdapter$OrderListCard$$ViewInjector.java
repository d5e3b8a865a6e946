/*
 * Binds the five views of an order card holder to their layout ids and clears them again. inject
 * looks up each id in the source through the finder, which raises an error if a view is absent,
 * and casts it to the field's type. reset sets every field back to null, so the holder no longer
 * refers to those views.
 */
package com.alretia.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.android.R;

public class OrderListAdapter$OrderListCard$$ViewInjector<T extends OrderListAdapter$OrderListCard> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted text passed with each lookup names the field in the error raised when the view
    // cannot be found or cast.
    target.productImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.productImage, "field 'productImage'"), R.id.productImage, "field 'productImage'");
    target.orderDateTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.orderDateTV, "field 'orderDateTV'"), R.id.orderDateTV, "field 'orderDateTV'");
    target.priceTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.priceTV, "field 'priceTV'"), R.id.priceTV, "field 'priceTV'");
    target.countTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.countTV, "field 'countTV'"), R.id.countTV, "field 'countTV'");
    target.statusIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.statusIV, "field 'statusIV'"), R.id.statusIV, "field 'statusIV'");
  }

  @Override public void reset(T target) {
    target.productImage = null;
    target.orderDateTV = null;
    target.priceTV = null;
    target.countTV = null;
    target.statusIV = null;
  }
}
