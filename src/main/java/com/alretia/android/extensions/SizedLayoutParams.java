package com.alretia.android.extensions;

import android.view.ViewGroup;

public class SizedLayoutParams extends ViewGroup.LayoutParams {

    public final int width;
    public final int height;

    /**
     * The superclass gets 0 by 0, and the requested size is kept in these final fields.
     */
    public SizedLayoutParams(int width, int height) {
        super(0, 0);
        this.width = width;
        this.height = height;
    }
}
