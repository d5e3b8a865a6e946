/*
 * Wires CartFragment's click handlers when ButterKnife.inject runs. It finds the purchase button
 * and the empty-cart button in the inflated view and attaches listeners that call back into the
 * target fragment.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.alretia.android.R;

public class CartFragment$$ViewInjector<T extends CartFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and it names the handler method in
    // its message, so both ids must exist in fragment_cart.
    view = (View) finder.findRequiredView(source, R.id.purchaseButton, "method 'onPurchaseButtonPressed'");
    view.setOnClickListener(new PurchaseClickListener(this,target));

    view = (View) finder.findRequiredView(source, R.id.emptyCartButtonFL, "method 'onContinueShoppingPressed'");
    view.setOnClickListener(new ContinueShoppingListener(this,target));
  }

  /**
   * inject stores no view fields, so there is nothing to clear here.
   */
  @Override public void reset(T target) {
  }
}
