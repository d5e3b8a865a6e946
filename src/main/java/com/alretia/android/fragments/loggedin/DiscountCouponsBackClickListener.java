/*
 * Passes a debounced tap on the coupons screen's back control to
 * DiscountCouponsFragment.onBackPressed. The stored view injector plays no part in the click.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiscountCouponsBackClickListener extends DebouncingOnClickListener {
    final DiscountCouponsFragment$$ViewInjector viewInjector;
    final DiscountCouponsFragment fragment;

    DiscountCouponsBackClickListener(DiscountCouponsFragment$$ViewInjector viewInjector, DiscountCouponsFragment fragment) {
        super();
        this.viewInjector = viewInjector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBackPressed();
    }
}
