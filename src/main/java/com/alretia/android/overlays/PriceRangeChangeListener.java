/*
 * Keeps the price overlay in step with the range bar. Each pin move clamps the indices to 0..8,
 * forces the pins apart, updates the min and max labels, and rebuilds the working list of range
 * numbers.
 */
package com.alretia.android.overlays;

import com.edmodo.rangebar.RangeBar;
import com.alretia.android.share.SearchState;

import java.util.ArrayList;

class PriceRangeChangeListener implements com.edmodo.rangebar.RangeBar.OnRangeBarChangeListener {
    final PriceFilterFragment fragment;

    PriceRangeChangeListener(PriceFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) {
        if (rightPinIndex > 8) {
            rightPinIndex = 8;
        }

        if (leftPinIndex < 0) {
            leftPinIndex = 0;
        }

        // Both pins on the same index: move them one step apart
        if (leftPinIndex == rightPinIndex) {

            // For example, both pins at 4 become 3 and 4; both at 8 become 7 and 8; both at 0
            // become 0 and 1.
            if (rightPinIndex == 8) {
                leftPinIndex = 7;
            } else if (leftPinIndex == 0) {
                rightPinIndex = 1;
            } else {
                leftPinIndex = rightPinIndex - 1;
            }

            rangeBar.setThumbIndices(leftPinIndex, rightPinIndex);
        }

        fragment.minPriceText.setText(fragment.rangeLabels.get(leftPinIndex));

        fragment.maxPriceText.setText(fragment.rangeLabels.get(rightPinIndex));

        fragment.selectedRanges = new ArrayList<Integer>();

        // The full span means no filter, so the shared parameter is cleared here and
        // selectedRanges stays empty.
        if (leftPinIndex == 0 && rightPinIndex == 8) {
            SearchState.getInstance().searchParameters.priceRanges = new ArrayList<>();
        } else {

            // Collect the 1-based range numbers between the pins
            for (Integer i = leftPinIndex; i < rightPinIndex; i++) {
                // For example, pins 2 and 5 give ranges 3, 4 and 5.
                fragment.selectedRanges.add(i + 1);
            }
        }
    }
}
