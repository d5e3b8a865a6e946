/*
 * Applies each animated value as the search box's y position in pixels, so the box slides from
 * -400 to 0; requestLayout follows each change.
 */
package com.alretia.android.overlays;

import android.animation.ValueAnimator;

class SearchSlideListener implements ValueAnimator.AnimatorUpdateListener {

    final SearchOverlay owner;

    SearchSlideListener(SearchOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Integer value = (Integer) valueAnimator.getAnimatedValue();
        owner.searchBox.setY((int)value);
        owner.searchBox.requestLayout();
    }
}
