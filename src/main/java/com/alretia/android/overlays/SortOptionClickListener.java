/*
 * Handles a tap on a sort row and commits it at once. The tapped id is chosen, or cleared to -1 if
 * it was already chosen; it is then written to the shared sortType, and a fresh search starts
 * before the overlay is popped.
 */
package com.alretia.android.overlays;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.FilterOption;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;

class SortOptionClickListener implements View.OnClickListener {
    final SortFragment fragment;
    final FilterOption option;
    final ImageView checkIcon;
    final TextView nameText;
    final TextView countText;

    SortOptionClickListener(SortFragment fragment, FilterOption option, ImageView checkIcon, TextView nameText, TextView countText) {
        this.fragment = fragment;
        this.option = option;
        this.checkIcon = checkIcon;
        this.nameText = nameText;
        this.countText = countText;
    }

    @Override
    public void onClick(View view) {
        // A tap that comes after a choice, before the overlay is popped, is ignored.
        if(fragment.host == null) return;
        // For example, with 2 chosen, tapping 5 sets 5 and rebuilds the rows so 5 is checked;
        // tapping 5 again sets -1 and only hides this row's check.
        if(fragment.selectedSortId.equals(option.id)) {
            // Deselect Sort
            fragment.selectedSortId = -1;
            checkIcon.setVisibility(View.GONE);
            nameText.setTypeface(AppFonts.regular);
            countText.setTypeface(AppFonts.regular);

        }else{
            // Switch Sort
            fragment.selectedSortId = option.id;
            // Rebuilding replaces every row, this one included, so the check mark on the
            // previously chosen row goes away.
            fragment.optionsContainer.removeAllViews();
            nameText.setTypeface(AppFonts.emphasis);
            countText.setTypeface(AppFonts.emphasis);
            fragment.populateOptions();
        }

        SearchState.getInstance().searchParameters.sortType = fragment.selectedSortId;

        LoadingDialogs.showProgressFromContext(MainActivity.instance);

        // host must still be set here; it is cleared only after these calls have used it.
        SearchState.getInstance().search(true, fragment.host.productFragment.productLoadCallback);
        fragment.host.productFragment.isLastPageReached = false;
        fragment.host.productFragment.isFilterOpen = false;
        fragment.host.productFragment.setFilterOverlayVisible(false);

        MainActivity.instance.getSupportFragmentManager().popBackStack();
        // Clearing host marks the choice as made, so a later tap on this fragment is ignored.
        fragment.host = null;
    }
}
