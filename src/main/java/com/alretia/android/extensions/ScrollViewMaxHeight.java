package com.alretia.android.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view whose height is capped at a value that can be set.
 */
public class ScrollViewMaxHeight extends ScrollView {

    public static int UNSET_MAX_HEIGHT = -1;

    private int maxHeight = UNSET_MAX_HEIGHT;

    public ScrollViewMaxHeight(Context context) {
        super(context);
    }

    public ScrollViewMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewMaxHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            // An unspecified spec carries no size: with no cap it is passed on as it is, with a
            // cap the cap is the ceiling.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                if (maxHeight == UNSET_MAX_HEIGHT) return;
                height = maxHeight;
            }
            // -1 means no cap. With a spec of 900 and a cap of 600, the view measures at most 600.
            if (maxHeight != UNSET_MAX_HEIGHT && height > maxHeight) {
                height = maxHeight;
            }
            // Any other spec has its mode replaced by AT_MOST, so an EXACTLY spec becomes a
            // ceiling.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            android.view.ViewGroup.LayoutParams p = getLayoutParams();
            // Writes the height into the layout params on each such measure. Missing params throw,
            // which is swallowed.
            p.height = height;
        } catch (Exception e) {

        } finally {
            // Runs even after a failure, with the spec as it was changed up to that point.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMaxHeight(int maxHeight){
        this.maxHeight = maxHeight;
    }
}
