/*
 * Routes a debounced tap on the address list's back control to AddressesFragment.onBackPressed.
 * The view injector reference is held but not used by the click.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressesBackClickListener extends DebouncingOnClickListener {
    final AddressesFragment$$ViewInjector viewInjector;
    final AddressesFragment fragment;

    AddressesBackClickListener(AddressesFragment$$ViewInjector viewInjector, AddressesFragment fragment) {
        super();
        this.viewInjector = viewInjector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBackPressed();
    }
}
