/*
 * Supplies a product's pictures to a view pager that appears endless. The constructor collects the
 * picture names into imageUrls, and getItem maps any pager position onto that list by modulo. Each
 * ImageFragment it builds gets a click listener that remembers the raw position, and a tap comes
 * back to openDetailFragment with the reduced index.
 */
package com.alretia.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.extensions.ImageFragment;
import com.alretia.android.fragments.product.ProductImageFragment;
import com.alretia.android.models.ProductDetail;

import java.util.ArrayList;

public class ProductPictureAdapter extends FragmentStatePagerAdapter {
    public ProductDetail product;
    ArrayList<String> imageUrls;

    public ProductPictureAdapter(FragmentManager fm, ProductDetail product) {
        super(fm);
        this.product = product;
        imageUrls = new ArrayList<String>();
        for (ProductDetail.ProductPicture pp : this.product.pictures) {
            // Pictures with no name are skipped, so imageUrls can be shorter than the picture
            // list. If it ends up empty, the modulo in getItem throws ArithmeticException.
            if (pp.name != null)
                imageUrls.add(pp.name.replace("alphaimages", "images"));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Example: with three pictures, pager position 7 shows picture 1.
        int index = position % imageUrls.size();
        ImageFragment fragment = new ImageFragment();
        fragment.imageUrl = imageUrls.get(index);
        fragment.clickListener = new PictureClickListener(this, position);
        return fragment;
    }

    // Effectively endless paging; positions wrap around the picture list.
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    final void openDetailFragment(final int position) {
        ProductImageFragment imageFragment = new ProductImageFragment();
        imageFragment.productDetail = this.product;
        // The index is already reduced, so the full-screen view starts on a real picture; it fades
        // in over the main frame.
        imageFragment.initialPosition = position;
        MainActivity.instance.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .add(R.id.slidingmenu_mainframe, imageFragment).addToBackStack("ProductDetail").commit();
    }
}
