/*
 * Toggles one brand in the fragment's pending selection when its row is tapped. It updates that
 * row's check mark and typefaces to match.
 */
package com.alretia.android.overlays;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.android.models.FilterOption;
import com.alretia.android.share.AppFonts;

/**
 * One instance per row, holding the option and the three views the row styles.
 */
class BrandOptionClickListener implements View.OnClickListener {
    final BrandFilterFragment fragment;
    final FilterOption option;
    final TextView nameView;
    final TextView countView;
    final ImageView checkView;

    BrandOptionClickListener(final BrandFilterFragment fragment,
                             final FilterOption option,
                             final TextView nameView,
                             final TextView countView,
                             final ImageView checkView){
        this.fragment = fragment;
        this.option = option;
        this.nameView = nameView;
        this.countView = countView;
        this.checkView = checkView;
    }



    @Override
    public void onClick(View view) {

        // The branch is chosen by membership in the shared selection list rather than by the
        // view's state, so the list stays the source of truth. A tapped unchecked brand is added
        // and shown; a checked one is removed and hidden.
        if (fragment.selectedBrandIds.contains(option.id)) {
            nameView.setTypeface(AppFonts.regularTypeface);
            countView.setTypeface(AppFonts.regularTypeface);
            fragment.selectedBrandIds.remove(option.id);
            checkView.setVisibility(View.GONE);
        } else {
            nameView.setTypeface(AppFonts.selectedTypeface);
            countView.setTypeface(AppFonts.selectedTypeface);
            fragment.selectedBrandIds.add(option.id);
            checkView.setVisibility(View.VISIBLE);
        }
    }
}
