/*
 * Lists the color facet from the shared search state as selectable rows and edits a working copy
 * of the chosen color ids. onCreateView copies the current search colors into selectedColorIds,
 * binds the views, wires the back, clean and apply listeners, and fills the rows. The option,
 * clean and apply listeners then read, change or replace that list through package-visible fields.
 * Back leaves the search as it was, clean empties the list and rebuilds the rows, and apply stores
 * the list and runs the search again.
 */
package com.alretia.android.overlays;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.logging.Logger;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.extensions.ScrollViewMaxHeight;
import com.alretia.android.models.FilterOption;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.SearchState;

import java.util.ArrayList;

public class FilterColorOverlay extends Fragment {
    /**
     * Only the apply listener reads this, to reach the product list fragment, so it must be set
     * before apply is pressed.
     */
    public FilterOverlay parentFragment;
    /**
     * The working selection. Option listeners add and remove ids in it, and the clean listener
     * replaces it with an empty list.
     */
    public ArrayList<Integer> selectedColorIds;
    private View rootView;
    private FrameLayout backButton;
    private TextView headerText;
    private ScrollViewMaxHeight optionsScroll;
    LinearLayout optionsContainer;
    private FrameLayout cleanButton;
    private FrameLayout applyButton;
    private TextView cleanText;
    private TextView applyText;
    private View.OnClickListener backClickListener = new ColorBackClickListener(this);
    private View.OnClickListener cleanClickListener = new ColorCleanClickListener(this);
    private View.OnClickListener applyClickListener = new ColorApplyClickListener(this);

    public FilterColorOverlay() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.overlay_filter_color, container, false);

        // Copying the list means row toggles do not touch the live search parameters before apply.
        selectedColorIds = new ArrayList<Integer>(SearchState.getInstance().searchParameters.colors);

        bindViews();
        backButton.setOnClickListener(backClickListener);
        cleanButton.setOnClickListener(cleanClickListener);
        applyButton.setOnClickListener(applyClickListener);
        populateOptions();

        return rootView;
    }

    private void bindViews() {
        backButton = (FrameLayout) rootView.findViewById(R.id.backButton);
        cleanButton = (FrameLayout) rootView.findViewById(R.id.cleanButton);
        applyButton = (FrameLayout) rootView.findViewById(R.id.applyButton);
        optionsScroll = (ScrollViewMaxHeight) rootView.findViewById(R.id.filterOptionsSV);
        headerText = (TextView) rootView.findViewById(R.id.headerTV);
        cleanText = (TextView) rootView.findViewById(R.id.cleanTV);
        applyText = (TextView) rootView.findViewById(R.id.applyTV);
        optionsContainer = (LinearLayout) rootView.findViewById(R.id.filterOptionsContainer);

        // Caps the scroll area at 300 dp converted to pixels for this screen's density. For
        // example, a density of 2.0 gives 600 px.
        optionsScroll.setMaxHeight(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics())));
        headerText.setTypeface(AppFonts.bold);
        cleanText.setTypeface(AppFonts.bold);
        applyText.setTypeface(AppFonts.bold);
    }

    /**
     * Appends one row per color facet without clearing optionsContainer, so a caller that rebuilds
     * the rows must remove the old ones first. Each row is checked and styled as selected only if
     * its id is in selectedColorIds.
     */
    final void populateOptions() {
        for (final FilterOption option : SearchState.getInstance().facets.colors) {
            // The container is passed for layout params but the row is not attached here; addView
            // below attaches it.
            View optionView = MainActivity.instance.getLayoutInflater().inflate(R.layout.row_filter_option, optionsContainer, false);
            Logger.log(Log.ASSERT, "Filter: ", option.id + " " + option.name + " " + option.count);
            TextView optionName = (TextView) optionView.findViewById(R.id.optionNameTV);
            TextView optionCount = (TextView) optionView.findViewById(R.id.optionCountTV);
            ImageView checkImage = (ImageView) optionView.findViewById(R.id.checkIV);

            optionName.setText(option.name);
            // The count is shown in parentheses, so a count of 12 reads (12).
            optionCount.setText("(" + option.count + ")");
            if (selectedColorIds.contains(option.id)) {
                checkImage.setVisibility(View.VISIBLE);
                optionName.setTypeface(AppFonts.selected);
                optionCount.setTypeface(AppFonts.selected);
            } else {
                checkImage.setVisibility(View.GONE);
                optionName.setTypeface(AppFonts.regular);
                optionCount.setTypeface(AppFonts.regular);
            }

            optionView.setOnClickListener(new ColorOptionClickListener(this, option, optionName, optionCount, checkImage));
            optionsContainer.addView(optionView);
        }
    }
}
