/*
 * A FrameLayout whose position can be read and set as a fraction of the display size, through
 * getter/setter pairs that property animators can drive by name. Each accessor looks up the
 * default display's height or width afresh and converts between that fraction and the view's
 * absolute x or y.
 */
package com.alretia.android.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class AnimatedFrameLayout extends FrameLayout {
    private static final String TAG = AnimatedFrameLayout.class.getName();

    public AnimatedFrameLayout(Context context) {
        super(context);
    }

    public AnimatedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getYFraction() {
        final int height = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getHeight();
        // A display height of zero returns 0 instead of an infinite or NaN float quotient.
        if (height == 0)
            return 0;
        return getY() / height;
    }

    public void setYFraction(float fraction) {
        final int height = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getHeight();
        // Example: on a display 1920 pixels tall, a fraction of 0.5 puts the view's top at y 960,
        // and 1 moves it a full screen down.
        final float translationY = height > 0 ? (height * fraction) : 0;
        setY(translationY);
    }

    public float getXFraction() {
        final int width = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getWidth();
        // As with height, a zero width yields 0 instead of a non-finite fraction.
        if (width == 0)
            return 0;
        return getX() / width;
    }

    public void setXFraction(float fraction) {
        final int width = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getWidth();
        final float translationX = width > 0 ? (width * fraction) : 0;
        setX(translationX);
    }
}
