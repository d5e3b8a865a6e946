/*
 * Sends a debounced tap on the password screen's back control to
 * ChangePasswordFragment.onBackPressed. The view injector passed in is stored but not read when
 * clicked.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePasswordBackClickListener extends DebouncingOnClickListener {
    final ChangePasswordFragment$$ViewInjector viewInjector;
    final ChangePasswordFragment fragment;

    ChangePasswordBackClickListener(ChangePasswordFragment$$ViewInjector viewInjector, ChangePasswordFragment fragment) {
        super();
        this.viewInjector = viewInjector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onBackPressed();
    }
}
