package com.alretia.android.extensions;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that fits its picture to the view, zooms it with two fingers (up to three times) and
 * pans the zoomed picture with one finger, never past the picture's edges.
 */
public class TouchImageView extends ImageView {

    /**
     * The limit is a multiple of fitScale, not of the picture's own pixel size.
     */
    static final float MAX_ZOOM = 3f;

    private final Matrix matrix = new Matrix();
    /**
     * Scratch array for matrix.getValues. getImageWidth and getImageHeight read it, so it must be
     * refreshed before they are called.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final PointF last = new PointF();

    // Scale of the fitted picture; zoom is measured against it.
    private float fitScale = 1f;

    public TouchImageView(Context context) {
        super(context);
        // The MATRIX scale type is needed for setImageMatrix in keepInBounds to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new TouchImageScaleListener(this));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the picture to fit inside the view and centres it.
     */
    final void fitImage() {
        Drawable drawable = getDrawable();
        // Without a sized drawable, or before layout gives the view a size, there is nothing to
        // fit, and the division below would be by zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 || getWidth() == 0 || getHeight() == 0)
            return;

        // The smaller ratio keeps the whole picture visible. A 1000x500 picture in a 500x500 view
        // gets 0.5 and shows as 500x250.
        fitScale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
        // setScale drops any earlier zoom and pan, so a new picture or a new size starts fitted.
        matrix.setScale(fitScale, fitScale);
        keepInBounds();
    }

    /**
     * Zooms around the given point, between the fitted size and MAX_ZOOM times it.
     */
    final void zoom(float factor, float focusX, float focusY) {
        matrix.getValues(values);
        // Only MSCALE_X is read, because this matrix is only ever scaled equally on both axes.
        float scale = values[Matrix.MSCALE_X];
        // At a fitScale of 0.5, a pinch stays between 0.5 and 1.5.
        float newScale = Math.max(fitScale, Math.min(scale * factor, fitScale * MAX_ZOOM));
        // The ratio is applied around the fingers' midpoint, so the point under them stays in
        // place.
        matrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        keepInBounds();
    }

    /**
     * True when the picture reaches past the view's edge on the side the content would move to:
     * a positive direction means there is more picture on the right, a negative one on the left.
     */
    public boolean canPanHorizontally(int direction) {
        matrix.getValues(values);
        float x = values[Matrix.MTRANS_X];
        float imageWidth = getImageWidth();

        // A picture no wider than the view is centred and cannot pan either way.
        if (imageWidth <= getWidth())
            return false;
        // The one-pixel margin keeps float rounding at an edge from counting as room to pan.
        if (direction < 0)
            return x < -1;
        return x + imageWidth > getWidth() + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch is tracked alongside the pan handling
        // below.
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch or with more than one finger down.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    keepInBounds();
                }
                // last is updated even when no pan happened, so the next pan does not jump.
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Go on panning from the finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(remaining), event.getY(remaining));
                break;
        }
        // Always true, so the view keeps getting the rest of a gesture after ACTION_DOWN.
        return true;
    }

    /**
     * Uses the scale left in values by the last getValues call.
     */
    private float getImageWidth() {
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() * values[Matrix.MSCALE_X];
    }

    private float getImageHeight() {
        return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight() * values[Matrix.MSCALE_X];
    }

    /**
     * Centres the picture on an axis where it is smaller than the view, and otherwise keeps its
     * edges from moving inside the view.
     */
    private void keepInBounds() {
        matrix.getValues(values);
        float x = values[Matrix.MTRANS_X];
        float y = values[Matrix.MTRANS_Y];
        float imageWidth = getImageWidth();
        float imageHeight = getImageHeight();

        // For a view 500 wide and a picture 1000 wide, x is kept between -500 and 0. A picture 300
        // wide is moved to x = 100.
        float dx = imageWidth <= getWidth() ? (getWidth() - imageWidth) / 2 - x : Math.min(0, Math.max(getWidth() - imageWidth, x)) - x;
        float dy = imageHeight <= getHeight() ? (getHeight() - imageHeight) / 2 - y : Math.min(0, Math.max(getHeight() - imageHeight, y)) - y;
        matrix.postTranslate(dx, dy);
        // Every change to matrix ends here, so this is where the view receives it.
        setImageMatrix(matrix);
    }
}
