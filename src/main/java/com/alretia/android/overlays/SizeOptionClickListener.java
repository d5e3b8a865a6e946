/*
 * Toggles one size option in the size overlay's working list and restyles that row in place. The
 * shared search parameters change only when apply is tapped.
 */
package com.alretia.android.overlays;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.android.models.FilterOption;
import com.alretia.android.share.AppFonts;

class SizeOptionClickListener implements View.OnClickListener {
    final SizeFilterFragment fragment;
    final FilterOption option;
    final TextView nameText;
    final TextView countText;
    final ImageView checkIcon;

    SizeOptionClickListener(SizeFilterFragment fragment, FilterOption option, TextView nameText, TextView countText, ImageView checkIcon) {
        this.fragment = fragment;
        this.option = option;
        this.nameText = nameText;
        this.countText = countText;
        this.checkIcon = checkIcon;
    }

    @Override
    public void onClick(View view) {
        // Whether the id is already in selectedSizeIds decides the direction, so a tap never adds
        // an id twice. For example, with [3], tapping 7 adds it to give [3, 7]; tapping 7 again
        // takes the remove branch.
        if(fragment.selectedSizeIds.contains(option.id)) {
            // Deselect size
            nameText.setTypeface(AppFonts.regular);
            countText.setTypeface(AppFonts.regular);
            fragment.selectedSizeIds.remove(option.id);
            checkIcon.setVisibility(View.GONE);
        }else{
            // Select size
            nameText.setTypeface(AppFonts.emphasis);
            countText.setTypeface(AppFonts.emphasis);
            fragment.selectedSizeIds.add(option.id);
            checkIcon.setVisibility(View.VISIBLE);
        }
    }
}
