/*
 * Size filter overlay. onCreateView copies the shared size ids into selectedSizeIds, binds the
 * views, wires back, clean and apply, then fills one row per size facet. Row taps toggle ids in
 * that copy through SizeOptionClickListener. Clean empties the copy and rebuilds the rows, and
 * apply writes it into the search parameters and reruns the search through host's product
 * fragment. Back pops without writing anything, so the shared parameters change only on apply.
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

import java.util.ArrayList;

public class SizeFilterFragment extends Fragment {

    /*
     * Root View
     */

    private View rootView;


    /*
     * Views
     */

    //Buttons
    private FrameLayout backButton;
    private FrameLayout cleanButton;
    private FrameLayout applyButton;

    //Header
    private TextView headerText;
    private TextView cleanText;
    private TextView applyText;

    //Options
    private ScrollViewMaxHeight filterScrollView;
    /**
     * Holds the option rows. It is package-visible so the clean listener can empty it before
     * rebuilding.
     */
    LinearLayout optionsContainer;

    /*
     * Selection Data
     */

    public ArrayList<Integer> selectedSizeIds;

    /*
     * Listeners
     */

    private View.OnClickListener backListener = new SizeBackListener(this);

    private View.OnClickListener cleanListener = new SizeCleanListener(this);

    private View.OnClickListener applyListener = new SizeApplyListener(this);


    /*
     * Host
     */

    public FilterOverlay host;


    /*
     * Lifecycle Methods
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.overlay_filter_size, container, false);

        // Work on a copy of the selected size IDs until they are applied
        selectedSizeIds = new ArrayList<>(SearchState.getInstance().searchParameters.sizes);

        bindViews();

        // The buttons exist only after bindViews, so the wiring comes after it.
        backButton.setOnClickListener(backListener);
        cleanButton.setOnClickListener(cleanListener);
        applyButton.setOnClickListener(applyListener);

        // Rows are built after selectedSizeIds is set, because each row reads its check state from
        // it.
        populateOptions();

        return rootView;
    }



    /*
     * Bind Views
     */

    private void bindViews(){

        backButton          = (FrameLayout) rootView.findViewById(R.id.backButton);
        cleanButton         = (FrameLayout) rootView.findViewById(R.id.cleanButton);
        applyButton         = (FrameLayout) rootView.findViewById(R.id.applyButton);

        filterScrollView    = (ScrollViewMaxHeight) rootView.findViewById(R.id.filterOptionsSV);

        headerText          = (TextView) rootView.findViewById(R.id.headerTV);
        cleanText           = (TextView) rootView.findViewById(R.id.cleanTV);
        applyText           = (TextView) rootView.findViewById(R.id.applyTV);

        optionsContainer    = (LinearLayout) rootView.findViewById(R.id.filterOptionsContainer);

        // Converts 300 dp to whole pixels for the scroll view's max height; at a density of 2.0
        // that is 600 px.
        filterScrollView.setMaxHeight(Math.round(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics())
        ));

        headerText.setTypeface(AppFonts.heading);
        cleanText.setTypeface(AppFonts.heading);
        applyText.setTypeface(AppFonts.heading);

    }

    /*
     * Populator
     */

    final void populateOptions(){
        // Appends one row per size facet and clears nothing, so a caller that rebuilds must call
        // removeAllViews first.
        for (FilterOption option : SearchState.getInstance().facets.sizes) {
            // Inflating with attachToRoot false keeps the container's layout params, and the
            // addView call below does the attaching.
            View optionView = MainActivity.instance.getLayoutInflater().inflate(R.layout.row_filter_option, optionsContainer, false);

            TextView optionName  = (TextView) optionView.findViewById(R.id.optionNameTV);
            TextView optionCount = (TextView) optionView.findViewById(R.id.optionCountTV);
            ImageView checkIcon  = (ImageView) optionView.findViewById(R.id.checkIV);

            optionName.setText(option.name);
            // For example, a count of 12 shows as (12).
            optionCount.setText("(" + option.count + ")");

            //Force set appropriate style on render
            if(selectedSizeIds.contains(option.id)){
                checkIcon.setVisibility(View.VISIBLE);

                optionName.setTypeface(AppFonts.emphasis);
                optionCount.setTypeface(AppFonts.emphasis);
            }else{
                checkIcon.setVisibility(View.GONE);

                optionName.setTypeface(AppFonts.regular);
                optionCount.setTypeface(AppFonts.regular);
            }

            // Each listener holds its own row's views, so a tap restyles just that row without a
            // rebuild.
            optionView.setOnClickListener(new SizeOptionClickListener(this, option
                    , optionName, optionCount, checkIcon));

            optionsContainer.addView(optionView);
        }
    }
}
