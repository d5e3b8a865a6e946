/*
 * Toggles one color row in the filter overlay. Each click flips whether the option's id is in the
 * overlay's selection list and restyles that row's name, count and check mark to match. The change
 * stays in the overlay's list until the apply listener stores it in the search parameters.
 */
package com.alretia.android.overlays;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.android.models.FilterOption;
import com.alretia.android.share.AppFonts;

class ColorOptionClickListener implements View.OnClickListener {
    final FilterColorOverlay parentOverlay;
    final FilterOption option;
    final TextView nameText;
    final TextView countText;
    final ImageView checkImage;

    ColorOptionClickListener(FilterColorOverlay parentOverlay, FilterOption option, TextView nameText, TextView countText, ImageView checkImage) {
        this.parentOverlay = parentOverlay;
        this.option = option;
        this.nameText = nameText;
        this.countText = countText;
        this.checkImage = checkImage;
    }

    @Override
    public void onClick(View v) {
        if (parentOverlay.selectedColorIds.contains(option.id)) {
            nameText.setTypeface(AppFonts.regular);
            countText.setTypeface(AppFonts.regular);
            parentOverlay.selectedColorIds.remove(option.id);
            checkImage.setVisibility(View.GONE);
        } else {
            nameText.setTypeface(AppFonts.selected);
            countText.setTypeface(AppFonts.selected);
            // The id is added only when contains found it missing, so a click never adds a second
            // copy of it.
            parentOverlay.selectedColorIds.add(option.id);
            checkImage.setVisibility(View.VISIBLE);
        }
    }
}
