package com.alretia.android.fragments.product;

import android.view.View;

import com.alretia.android.share.ShareHelper;

/**
 * Shares the name of the picture currently shown in the detail pager, or the first picture when
 * there is only one.
 */
class SharePictureClickListener implements View.OnClickListener {
    final ProductDetailFragment productFragment;

    SharePictureClickListener(ProductDetailFragment productFragment) {
        this.productFragment = productFragment;
    }

    @Override
    public void onClick(View v) {
        if (productFragment.productDetail.pictures.size() > 1) {
            // The modulo maps the pager position onto the list, for example position 7 with 3
            // pictures shares picture 1.
            ShareHelper.showShareDialog(productFragment.productDetail.pictures.get(productFragment.productImagePager.getCurrentItem() % productFragment.productDetail.pictures.size()).name);
        } else {
            ShareHelper.showShareDialog(productFragment.productDetail.pictures.get(0).name);
        }
    }
}
