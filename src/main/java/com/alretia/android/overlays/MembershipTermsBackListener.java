/*
 * Handles taps on the terms overlay's close and done buttons by popping the main activity's top
 * back-stack entry. The stored fragment is not read.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class MembershipTermsBackListener implements View.OnClickListener {
    final MembershipTermsFragment fragment;

    MembershipTermsBackListener(MembershipTermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }
}
