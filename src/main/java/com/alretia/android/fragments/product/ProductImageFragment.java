/*
 * Shows a product's pictures full screen in a TouchImageViewPager, opening on a chosen picture.
 * Callers must set productDetail and initialPosition before the view is created. The pictures list
 * is handed to a ProductImagePagerAdapter, which builds one zoomable image page per picture.
 */
package com.alretia.android.fragments.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alretia.android.R;
import com.alretia.android.extensions.TouchImageViewPager;
import com.alretia.android.models.ProductDetail;

public class ProductImageFragment extends Fragment {
    View view;

    public ProductDetail productDetail;

    public Integer initialPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_product_image, container, false);

        TouchImageViewPager viewPager = (TouchImageViewPager)view.findViewById(R.id.view_pager);

        ProductImagePagerAdapter productImageAdapter = new ProductImagePagerAdapter();
        productImageAdapter.pictures = productDetail.pictures;

        viewPager.setAdapter(productImageAdapter);
        // initialPosition is an Integer that is unboxed here, so leaving it null throws a
        // NullPointerException when the view is created.
        viewPager.setCurrentItem(initialPosition);

        return  view;
    }
}
