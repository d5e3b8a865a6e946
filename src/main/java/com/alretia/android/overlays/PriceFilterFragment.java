/*
 * Price filter overlay built on a nine-pin range bar. onCreateView binds the views, fills the pin
 * labels and places the thumbs from the shared search parameters. From then on, the change
 * listener keeps the labels and the working list selectedRanges in step with the pins. Clean
 * resets the bar, back only pops, and apply copies selectedRanges into the search parameters and
 * reruns the search through host's product fragment. Pin indices and range numbers are linked: the
 * range between pin i and pin i+1 is numbered i+1.
 */
package com.alretia.android.overlays;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.analytics.logging.Logger;
import com.edmodo.rangebar.RangeBar;
import com.alretia.android.R;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.SearchState;

import java.util.ArrayList;

public class PriceFilterFragment extends Fragment {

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

    //Texts
    private TextView headerText;
    private TextView cleanText;
    private TextView applyText;

    //Price Range
    RangeBar priceRangeBar;
    TextView minPriceText;
    TextView maxPriceText;

    /*
     * Range Data
     */

    ArrayList<Integer> selectedRanges;

    /**
     * Labels for pins 0 to 8, looked up directly by pin index in the change listener.
     */
    ArrayList<String> rangeLabels;

    /*
     * Listeners
     */

    com.edmodo.rangebar.RangeBar.OnRangeBarChangeListener rangeChangeListener = new PriceRangeChangeListener(this);

    private View.OnClickListener backListener = new PriceBackListener(this);

    private View.OnClickListener cleanListener = new PriceCleanListener(this);

    private View.OnClickListener applyListener = new PriceApplyListener(this);


    /*
     * Host
     */

    public FilterOverlay host;


    /*
     * Lifecycle Methods
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.overlay_filter_price, container, false);

        bindViews();


        // Range labels
        rangeLabels = new ArrayList<>();

        // Nine labels for nine pins, so the list order must match the pin indices 0 to 8 used by
        // the listeners.
        rangeLabels.add("0 TL");
        rangeLabels.add("50 TL");
        rangeLabels.add("100 TL");
        rangeLabels.add("150 TL");
        rangeLabels.add("200 TL");
        rangeLabels.add("300 TL");
        rangeLabels.add("400 TL");
        rangeLabels.add("500 TL");
        rangeLabels.add("500 TL +");

        restoreRangeBar();

        return rootView;
    }

    private void restoreRangeBar() {

        Logger.log(Log.ASSERT, "Price Ranges : ", SearchState.getInstance().searchParameters.priceRanges.toString());

        // No saved ranges means no price filter, so the thumbs span the whole bar.
        if( SearchState.getInstance().searchParameters.priceRanges.size() == 0 ){

            priceRangeBar.setThumbIndices(0, 8);

        } else {

            // Place the pins around the lowest and highest selected range (capped at the last pin)
            Integer minRangeIndex = 9;
            // These starting values are overwritten by the saved ranges in the loop below. For
            // example, a single saved range of 4 sets both min and max to 4.
            Integer maxRangeIndex = 1;

            for (Integer range : SearchState.getInstance().searchParameters.priceRanges) {

                if (range < minRangeIndex) {
                    minRangeIndex = range;
                }

                if (range > maxRangeIndex) {
                    maxRangeIndex = range;
                }

                if (maxRangeIndex > 8) {

                    maxRangeIndex = 8;
                }
            }

            // Range r lies between pins r-1 and r, so the left thumb goes to the lowest range
            // minus one. For example, saved [3, 4, 5] gives min 3 and max 5, so the thumbs go to
            // pins 2 and 5.
            priceRangeBar.setThumbIndices(minRangeIndex - 1, maxRangeIndex);
        }
    }

    /*
     * Bind Views
     */

    private void bindViews(){
        backButton          = (FrameLayout) rootView.findViewById(R.id.backButton);

        headerText          = (TextView) rootView.findViewById(R.id.headerTV);

        priceRangeBar       = (RangeBar) rootView.findViewById(R.id.priceRangeBar);

        cleanButton         = (FrameLayout) rootView.findViewById(R.id.cleanButton);
        applyButton         = (FrameLayout) rootView.findViewById(R.id.applyButton);

        cleanText           = (TextView) rootView.findViewById(R.id.cleanTV);
        applyText           = (TextView) rootView.findViewById(R.id.applyTV);

        minPriceText        = (TextView) rootView.findViewById(R.id.minPriceTV);
        maxPriceText        = (TextView) rootView.findViewById(R.id.maxPriceTV);

        headerText.setTypeface(AppFonts.heading);
        cleanText.setTypeface(AppFonts.heading);
        applyText.setTypeface(AppFonts.heading);

        backButton.setOnClickListener(backListener);
        // The change listener reads minPriceText, maxPriceText and rangeLabels from this fragment.
        priceRangeBar.setOnRangeBarChangeListener(rangeChangeListener);

        cleanButton.setOnClickListener(cleanListener);
        applyButton.setOnClickListener(applyListener);
    }
}
