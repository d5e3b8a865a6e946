/*
 * ViewPager that asks a TouchImageView under a drag whether it can still pan horizontally, so the
 * image keeps the drag and the pager turns pages only when it cannot.
 */
package com.alretia.android.extensions;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class TouchImageViewPager extends ViewPager {

    public TouchImageViewPager(Context context) {
        super(context);
    }

    public TouchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets a TouchImageView decide whether it can still scroll horizontally.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            // The drag delta is passed negated. Any other view falls back to ViewPager's own
            // child-scroll check.
            return ((TouchImageView) v).canPanHorizontally(-dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
