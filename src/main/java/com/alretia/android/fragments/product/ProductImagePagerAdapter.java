/*
 * Pager adapter that creates one TouchImageView page per product picture and loads each image with
 * Picasso. Each page view also serves as the page key, which is why removal and identity checks
 * work directly on the object passed back by the pager.
 */
package com.alretia.android.fragments.product;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alretia.android.extensions.TouchImageView;
import com.alretia.android.models.ProductDetail;

import java.util.ArrayList;

class ProductImagePagerAdapter extends PagerAdapter {

    /**
     * Must be set before the adapter is attached, since getCount reads its size.
     */
    public ArrayList<ProductDetail.ProductPicture> pictures;

    @Override
    public Object instantiateItem(ViewGroup view, int pos) {
        // The page view itself is returned as the key object, so isViewFromObject can compare by
        // identity.
        return createPictureView(view, pos);
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    public View createPictureView(ViewGroup view, int pos) {

        TouchImageView iv = new TouchImageView(view.getContext());

        String resource = pictures.get(pos).name;
        // Rewrites the first path segment match in the stored URL before loading; names without
        // that substring are loaded unchanged.
        resource = resource.replace("alphaimages", "images");
        com.squareup.picasso.Picasso.with(view.getContext()).load(resource).into(iv);

        // The container does not add the page itself, so instantiation must add the view here and
        // destroyItem must remove it.
        view.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return iv;
    }

    @Override
    public void destroyItem(ViewGroup view, int pos, Object object) {
        view.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
