/*
 * Sort overlay. onCreateView seeds selectedSortId from the shared sortType, binds the views, wires
 * the back button, and lists one row per sort option, checking the row whose id equals
 * selectedSortId. A row tap goes to SortOptionClickListener, which picks or clears the id, writes
 * it, reruns the search and pops the overlay in one step. SortCleanListener and SortApplyListener
 * also read and write selectedSortId, and they rebuild or commit through this fragment.
 */
package com.alretia.android.overlays;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.extensions.ScrollViewMaxHeight;
import com.alretia.android.models.FilterOption;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.SearchState;

public class SortFragment extends Fragment {

    /*
     * Root View
     */

    private View rootView;


    /*
     * Views
     */

    //Buttons
    private FrameLayout backButton;

    //Header
    private TextView headerText;

    //Options
    private ScrollViewMaxHeight filterScrollView;
    /**
     * Holds the option rows. The clean and option listeners empty it and call populateOptions to
     * redraw the checks.
     */
    LinearLayout optionsContainer;

    /*
     * Selection Data
     */

    public Integer selectedSortId;

    /*
     * Listeners
     */

    private View.OnClickListener backListener = new SortBackListener(this);

    private View.OnClickListener cleanListener = new SortCleanListener(this);

    private View.OnClickListener applyListener = new SortApplyListener(this);


    /*
     * Host
     */

    public FilterOverlay host;


    /*
     * Lifecycle Methods
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.overlay_filter_sort, container, false);

        // Start from the current sort type
        selectedSortId = SearchState.getInstance().searchParameters.sortType;

        // selectedSortId must be set before populateOptions, which compares every row's id with
        // it.
        bindViews();

        backButton.setOnClickListener(backListener);

        populateOptions();

        return rootView;
    }



    /*
     * Bind Views
     */

    private void bindViews(){

        backButton          = (FrameLayout) rootView.findViewById(R.id.backButton);

        filterScrollView    = (ScrollViewMaxHeight) rootView.findViewById(R.id.filterOptionsSV);

        headerText          = (TextView) rootView.findViewById(R.id.headerTV);

        optionsContainer    = (LinearLayout) rootView.findViewById(R.id.filterOptionsContainer);

        // Converts 300 dp to whole pixels for the list's max height; at a density of 3.0 that is
        // 900 px.
        filterScrollView.setMaxHeight(Math.round(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics())
        ));

        headerText.setTypeface(AppFonts.heading);

    }

    /*
     * Populator
     */

    final void populateOptions(){

        // Appends only, so callers clear optionsContainer first when redrawing.
        for (FilterOption option : SearchState.getInstance().sortOptions) {
            View optionView = MainActivity.instance.getLayoutInflater().inflate(R.layout.row_filter_option, optionsContainer, false);

            TextView optionName  = (TextView) optionView.findViewById(R.id.optionNameTV);
            TextView optionCount = (TextView) optionView.findViewById(R.id.optionCountTV);
            ImageView checkIcon  = (ImageView) optionView.findViewById(R.id.checkIV);

            optionName.setTypeface(AppFonts.regular);
            // Sort rows reuse the filter row layout with the count hidden.
            optionCount.setVisibility(View.GONE);

            optionName.setText(option.name);

            //Force set appropriate style on render
            if(selectedSortId.equals(option.id)){
                checkIcon.setVisibility(View.VISIBLE);

                optionName.setTypeface(AppFonts.emphasis);
                optionCount.setTypeface(AppFonts.emphasis);
            }else{
                checkIcon.setVisibility(View.GONE);

                optionName.setTypeface(AppFonts.regular);
                optionCount.setTypeface(AppFonts.regular);
            }

            // Each row's listener gets this fragment so that a tap can rebuild the list and commit
            // the sort.
            optionView.setOnClickListener(new SortOptionClickListener(this, option, checkIcon,
                    optionName, optionCount));

            optionsContainer.addView(optionView);
        }
    }

}
