/*
 * Handles a tap on a picture page: the raw pager position, taken modulo the picture count, gives
 * the index that the adapter's full-screen image view opens at.
 */
package com.alretia.android.adapters;

import android.view.View;

class PictureClickListener implements View.OnClickListener {
    final ProductPictureAdapter pagerAdapter;
    final int position;
    PictureClickListener(ProductPictureAdapter adapter, int position
                         ) {
        this.pagerAdapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        int index = this.position % this.pagerAdapter.imageUrls.size();
        this.pagerAdapter.openDetailFragment(index);
    }
}
