/*
 * A LinearLayout whose x and y can be read and written as fractions of the default display's width
 * and height, in getter/setter pairs that property animators can drive by name. Each call queries
 * the display size again and scales between the fraction and the absolute coordinate.
 */
package com.alretia.android.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class AnimatedLinearLayout extends LinearLayout {
    private static final String TAG = AnimatedLinearLayout.class.getName();

    public AnimatedLinearLayout(Context context) {
        super(context);
    }

    public AnimatedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getYFraction() {
        final int height = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getHeight();
        // With a zero display height the fraction is reported as 0, avoiding an infinite or NaN
        // result.
        if (height == 0)
            return 0;
        return getY() / height;
    }

    public void setYFraction(float fraction) {
        final int height = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getHeight();
        final float translationY = height > 0 ? (height * fraction) : 0;
        // Example: a fraction of -1 on a 1280-pixel-tall display sets y to -1280, one full screen
        // above the top.
        setY(translationY);
    }

    public float getXFraction() {
        final int width = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getWidth();
        if (width == 0)
            return 0;
        return getX() / width;
    }

    public void setXFraction(float fraction) {
        final int width = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getWidth();
        // A zero width also places the view at x 0, whatever fraction is passed.
        final float translationX = width > 0 ? (width * fraction) : 0;
        setX(translationX);
    }
}
