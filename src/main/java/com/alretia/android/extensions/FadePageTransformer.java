/*
 * Fades ViewPager pages by their offset from centre: pages over one page away stay at quarter
 * opacity, and nearer pages brighten linearly toward it.
 */
package com.alretia.android.extensions;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        float MIN_ALPHA = 0.25f;
        if (position < -1) { // [-Infinity, -1)

            view.setAlpha(MIN_ALPHA);

        } else if (position <= 0) { // [-1, 0]

            // For example, position -0.5 gives 1 - 0.5 + 0.25 = 0.75.
            view.setAlpha(1 + position + MIN_ALPHA);

        } else if (position <= 1) { // (0,1]

            view.setAlpha(1 - position + MIN_ALPHA);

        } else { // (1,+Infinity]

            view.setAlpha(MIN_ALPHA);
        }

    }
}
