/*
 * Shows one row per brand facet of the current search and lets the user tick brands before
 * applying them. On view creation the fragment copies the search's brands into selectedBrandIds,
 * the working set that the row, clean and apply listeners edit. populateOptions draws the check
 * mark and typeface of each row from that set. Nothing reaches the search state until the apply
 * listener copies the set over and starts a new search.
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

public class BrandFilterFragment extends Fragment {
    private FrameLayout backButton;
    private FrameLayout cleanButton;
    private FrameLayout applyButton;
    private ScrollViewMaxHeight optionsScrollView;
    private TextView headerText, cleanText, applyText;
    private View rootView;
    /**
     * Package-visible so the clean listener can empty it before redrawing.
     */
    LinearLayout optionsContainer;
    /**
     * Pending selection of brand ids; a row is shown as checked exactly when its option id is in
     * this list.
     */
    public ArrayList<Integer> selectedBrandIds;
    /**
     * Reached by the apply listener through host.productFragment, so it must be set before Apply
     * is tapped.
     */
    public FilterOverlay host;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.overlay_filter_brand, container, false);
        // A fresh copy, so toggling rows leaves the search parameters alone until Apply;
        // recreating the view discards unapplied choices.
        selectedBrandIds = new ArrayList<>(SearchState.getInstance().searchParameters.brands);

        bindViews();

        backButton.setOnClickListener(backListener);
        cleanButton.setOnClickListener(cleanListener);
        applyButton.setOnClickListener(applyListener);

        // Runs after bindViews because it needs optionsContainer.
        populateOptions();
        return rootView;
    }

    private void bindViews(){
        backButton = (FrameLayout) rootView.findViewById(R.id.backButton);
        cleanButton = (FrameLayout) rootView.findViewById(R.id.cleanButton);
        applyButton = (FrameLayout) rootView.findViewById(R.id.applyButton);
        optionsScrollView = (ScrollViewMaxHeight) rootView.findViewById(R.id.filterOptionsSV);
        headerText = (TextView) rootView.findViewById(R.id.headerTV);
        cleanText = (TextView) rootView.findViewById(R.id.cleanTV);
        applyText = (TextView) rootView.findViewById(R.id.applyTV);
        optionsContainer = (LinearLayout) rootView.findViewById(R.id.filterOptionsContainer);

        // Caps the list at 300dp converted to pixels for this screen; at a density of 2.0 that is
        // 600 px.
        optionsScrollView.setMaxHeight(Math.round(TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP,300,getResources().getDisplayMetrics())));

        headerText.setTypeface(AppFonts.boldTypeface);
        cleanText.setTypeface(AppFonts.boldTypeface);
        applyText.setTypeface(AppFonts.boldTypeface);
    }

    /**
     * Field initializers run when the fragment is constructed, before onCreateView, so these
     * listeners exist when the buttons are bound.
     */
    private View.OnClickListener backListener = new BrandBackClickListener(this);
    private View.OnClickListener cleanListener = new BrandCleanClickListener(this);
    private View.OnClickListener applyListener = new BrandApplyClickListener(this);

    /**
     * Appends one row per facet brand, in facet order, without clearing existing rows, so callers
     * that rebuild must empty optionsContainer first.
     */
    final void populateOptions(){
        for(FilterOption o : SearchState.getInstance().facets.brands){
            View row = MainActivity.instance.getLayoutInflater()
                    .inflate(R.layout.row_filter_option, optionsContainer, false);
            TextView nameText = (TextView) row.findViewById(R.id.optionNameTV);
            TextView countText = (TextView) row.findViewById(R.id.optionCountTV);
            ImageView checkIcon = (ImageView) row.findViewById(R.id.checkIV);

            nameText.setText(o.name);
            // A count of 12 is shown as "(12)".
            countText.setText("(" + o.count + ")");

            // The initial state comes from the pending selection, so after Clean every row starts
            // unchecked.
            if(selectedBrandIds.contains(o.id)){
                checkIcon.setVisibility(View.VISIBLE);
                nameText.setTypeface(AppFonts.selectedTypeface);
                countText.setTypeface(AppFonts.selectedTypeface);
            }else{
                checkIcon.setVisibility(View.GONE);
                nameText.setTypeface(AppFonts.regularTypeface);
                countText.setTypeface(AppFonts.regularTypeface);
            }
            // Each row gets its own listener holding that row's views, so a tap restyles only that
            // row.
            row.setOnClickListener(new BrandOptionClickListener(this, o, nameText, countText, checkIcon));

            optionsContainer.addView(row);
        }
    }

}
