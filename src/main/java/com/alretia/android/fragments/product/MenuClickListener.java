/*
 * Forwards any tap to toggleMenu on the static MainActivity.instance and ignores the clicked view.
 */
package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.activities.MainActivity;

class MenuClickListener implements View.OnClickListener {
    final ProductListFragment productListFragment;

    MenuClickListener(ProductListFragment productListFragment) {
        this.productListFragment = productListFragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity.instance.toggleMenu();
    }

}
