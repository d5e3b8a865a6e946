/*
 * Closes the brand filter without applying anything; the pending selection is simply dropped with
 * the fragment.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class BrandBackClickListener implements View.OnClickListener {
    final BrandFilterFragment owner;
    BrandBackClickListener(final BrandFilterFragment owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        // Pops the top back-stack entry, which is assumed to be this fragment.
        MainActivity.instance.getSupportFragmentManager().popBackStack();
    }
}
