package com.alretia.android.extensions;

import android.view.ViewGroup;

public class SizedLayoutParams extends ViewGroup.LayoutParams {

    public final int horizontalSpacing;
    public final int verticalSpacing;

    /**
     * The superclass gets 0 by 0 (FlowLayout measures children itself), and the spacing FlowLayout
     * leaves after each child is kept in these final fields.
     */
    public SizedLayoutParams(int horizontalSpacing, int verticalSpacing) {
        super(0, 0);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }
}
