/*
 * Forwards a debounced tap on the coupons screen's back-to-shopping control to
 * DiscountCouponsFragment.onBackToShoppingPressed. The held view injector is not used by the click
 * itself.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackToShoppingClickListener extends DebouncingOnClickListener {
    final DiscountCouponsFragment$$ViewInjector viewInjector;
    final DiscountCouponsFragment fragment;

    BackToShoppingClickListener(DiscountCouponsFragment$$ViewInjector viewInjector, DiscountCouponsFragment fragment) {
        super();
        this.viewInjector = viewInjector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBackToShoppingPressed();
    }
}
