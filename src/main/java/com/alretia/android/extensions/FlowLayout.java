/*
 * Arranges children left to right, wrapping to a new row when the next child would pass the right
 * edge. onMeasure measures each visible child, stores the tallest child height plus vertical
 * spacing in the lineHeight field as one shared row height, and sizes the view. onLayout then
 * repeats the same wrapping walk using that stored height, so the two passes must keep the same
 * wrap rule, and onMeasure must run first.
 */
package com.alretia.android.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    // Tallest child plus spacing; used as the height of every row.
    private int lineHeight;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Wrapping is decided against the spec width; this check only runs when assertions are
        // enabled.
        assert(widthMode != MeasureSpec.UNSPECIFIED);

        int width = widthSize - this.getPaddingLeft() - this.getPaddingRight();
        int height = heightSize - this.getPaddingTop() - this.getPaddingBottom();

        int lineHeight = 0;

        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();

        int childHeightMeasureSpec;
        // Children are capped at the height left inside the padding only when this view's height
        // is AT_MOST. Under EXACTLY or UNSPECIFIED they are measured with no height limit.
        if (heightMode == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                SizedLayoutParams lp = (SizedLayoutParams) child.getLayoutParams();
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), childHeightMeasureSpec);
                int childWidth = child.getMeasuredWidth();
                // This is a running maximum over all children so far, not per row. onLayout later
                // spaces every row by the final maximum.
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalSpacing);

                // Example: with zero padding, width 300, children 120 wide and horizontal spacing
                // 5, xPos goes 0, 125, 250. The third child needs 250 + 120 = 370 > 300, so it
                // starts a new row.
                if (xPos + childWidth > width) {
                    xPos = getPaddingLeft();
                    yPos += lineHeight;
                }
                xPos += childWidth + lp.horizontalSpacing;
            }
        }
        this.lineHeight = lineHeight;

        int measuredHeight;
        // The reported height is the bottom of the last row when the height is unconstrained, or
        // when that bottom fits under an AT_MOST limit. Otherwise, including under EXACTLY, it is
        // the height inside the padding.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            measuredHeight = yPos + lineHeight;
        } else if (heightMode == MeasureSpec.AT_MOST && yPos + lineHeight < height) {
            measuredHeight = yPos + lineHeight;
        } else {
            measuredHeight = height;
        }

        // The measured width is the spec width minus the horizontal padding, whatever the children
        // need.
        this.setMeasuredDimension(width, measuredHeight);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without layout params get SizedLayoutParams built from (5, 5); the
        // measure and layout passes cast every child's params to this type.
        return new SizedLayoutParams(5, 5);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof SizedLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int width = r - l;
        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();

        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                SizedLayoutParams lp = (SizedLayoutParams) child.getLayoutParams();
                // Uses the same wrap test as onMeasure but advances by the stored row height. Each
                // child is placed at its measured size, at the top of its row.
                if (xPos + childWidth > width) {
                    xPos = getPaddingLeft();
                    yPos = yPos + lineHeight;
                }
                child.layout(xPos, yPos, xPos + childWidth, yPos + childHeight);
                xPos += childWidth + lp.horizontalSpacing;
            }
        }
    }
}
