package com.alretia.android.extensions;

import android.view.ScaleGestureDetector;

/**
 * Passes the two-finger zoom of a TouchImageView on to the view.
 */
class TouchImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView imageView;

    TouchImageScaleListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        this.imageView.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        // Returning true marks the factor as used, so the next factor is measured from this point
        // rather than piling up.
        return true;
    }
}
