/*
 * Shows the filter menu over the product list, with rows for colour, brand, size, price and sort
 * order. onCreateView inflates the layout, binds the rows and attaches one listener per row.
 * updateSummaries then reads the shared SearchState singleton to decide which rows appear and what
 * each shows. Each listener swaps a detail screen into filterContainer and gives it this overlay.
 * This fragment keeps no filter state of its own, only view references and listeners.
 */
package com.alretia.android.overlays;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.SearchState;

public class FilterOverlay extends Fragment {
    public ProductListFragment productFragment;
    private View rootView;
    private FrameLayout colorButton;
    private TextView colorLabel;

    private TextView colorSelected;
    private ImageView colorArrow;
    private FrameLayout brandButton;
    private TextView brandLabel;
    private TextView brandSelected;
    private ImageView brandArrow;
    private FrameLayout sizeButton;
    private TextView sizeLabel;
    private TextView sizeSelected;
    private ImageView sizeArrow;
    private FrameLayout orderButton;
    private TextView orderLabel;
    private TextView orderSelected;
    private ImageView orderArrow;
    private FrameLayout priceButton;
    private TextView priceLabel;
    private TextView priceSelected;
    private ImageView priceArrow;

    /**
     * Created with the fragment, before any view exists. Each keeps this overlay so the detail
     * screen it opens can be handed it.
     */
    private View.OnClickListener colorListener = new ColorFilterClickListener(this);
    private View.OnClickListener brandListener = new BrandFilterClickListener(this);
    private View.OnClickListener sizeListener = new SizeFilterClickListener(this);
    private View.OnClickListener priceListener = new PriceFilterClickListener(this);
    private View.OnClickListener sortListener = new SortFilterClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.overlay_filter, container, false);

        bindViews();

        // Listeners are attached only after bindViews, because the row fields are null until then.
        colorButton.setOnClickListener(colorListener);
        brandButton.setOnClickListener(brandListener);
        sizeButton.setOnClickListener(sizeListener);
        priceButton.setOnClickListener(priceListener);
        orderButton.setOnClickListener(sortListener);

        // Runs last because it writes to the bound views. It runs only here, so the summaries show
        // the state at the time the view is created.
        updateSummaries();

        return rootView;
    }

    /**
     * Each facet row has three states. It is hidden when facets or that facet's list is null. It
     * shows the chosen options and an active arrow when any are chosen. Otherwise it is visible
     * with blank text and a passive arrow.
     */
    private void updateSummaries() {
        if (SearchState.getInstance().facets != null && SearchState.getInstance().facets.colors != null) {
            // searchParameters.colors is read without a null check, so that list must exist
            // whenever facets and facets.colors do.
            if (SearchState.getInstance().searchParameters.colors.size() > 0) {
                colorButton.setVisibility(View.VISIBLE);
                // The summary is built from the facet's full option list together with the chosen
                // values.
                colorSelected.setText(SearchState.getInstance().facets.getSelectedOptionsString(SearchState.getInstance().facets.colors, SearchState.getInstance().searchParameters.colors));
                colorArrow.setImageResource(R.drawable.filter_navigate_right_active);
            } else {
                colorButton.setVisibility(View.VISIBLE);
                colorSelected.setText("");
                colorArrow.setImageResource(R.drawable.filter_navigate_right_passive);
            }
        } else {
            // GONE rather than INVISIBLE, so the rows below close up without a gap.
            colorButton.setVisibility(View.GONE);
        }
        // Same three-state rule as colour, applied to brands.
        if (SearchState.getInstance().facets != null && SearchState.getInstance().facets.brands != null) {
            if (SearchState.getInstance().searchParameters.brands.size() > 0) {
                brandButton.setVisibility(View.VISIBLE);
                brandSelected.setText(SearchState.getInstance().facets.getSelectedOptionsString(SearchState.getInstance().facets.brands, SearchState.getInstance().searchParameters.brands));
                brandArrow.setImageResource(R.drawable.filter_navigate_right_active);
            } else {
                brandButton.setVisibility(View.VISIBLE);
                brandSelected.setText("");
                brandArrow.setImageResource(R.drawable.filter_navigate_right_passive);
            }
        } else {
            brandButton.setVisibility(View.GONE);
        }
        // Same three-state rule, applied to sizes.
        if (SearchState.getInstance().facets != null && SearchState.getInstance().facets.sizes != null) {
            if (SearchState.getInstance().searchParameters.sizes.size() > 0) {
                sizeButton.setVisibility(View.VISIBLE);
                sizeSelected.setText(SearchState.getInstance().facets.getSelectedOptionsString(SearchState.getInstance().facets.sizes, SearchState.getInstance().searchParameters.sizes));
                sizeArrow.setImageResource(R.drawable.filter_navigate_right_active);
            } else {
                sizeButton.setVisibility(View.VISIBLE);
                sizeSelected.setText("");
                sizeArrow.setImageResource(R.drawable.filter_navigate_right_passive);
            }
        } else {
            sizeButton.setVisibility(View.GONE);
        }
        // Price differs only in its summary: getSelectedPriceRangeString takes just the chosen
        // ranges, not the facet's options.
        if (SearchState.getInstance().facets != null && SearchState.getInstance().facets.priceRanges != null) {
            if (SearchState.getInstance().searchParameters.priceRanges.size() > 0) {
                priceButton.setVisibility(View.VISIBLE);
                priceSelected.setText(SearchState.getInstance().facets.getSelectedPriceRangeString(SearchState.getInstance().searchParameters.priceRanges));
                priceArrow.setImageResource(R.drawable.filter_navigate_right_active);
            } else {
                priceButton.setVisibility(View.VISIBLE);
                priceSelected.setText("");
                priceArrow.setImageResource(R.drawable.filter_navigate_right_passive);
            }
        } else {
            priceButton.setVisibility(View.GONE);
        }

        // The sort row is never hidden, and -1 leaves it blank with a passive arrow. A sortType of
        // 2, for example, shows SearchState.getSortName(2) and the active arrow.
        if (SearchState.getInstance().searchParameters.sortType != -1) {
            orderSelected.setText(SearchState.getSortName(SearchState.getInstance().searchParameters.sortType));
            orderArrow.setImageResource(R.drawable.filter_navigate_right_active);
        } else {
            orderSelected.setText("");
            orderArrow.setImageResource(R.drawable.filter_navigate_right_passive);
        }
    }

    /**
     * Looks up twenty views under rootView, four per row, so it must run after inflation. Only the
     * five row labels get the regular font; the selected-value texts keep the layout's typeface.
     */
    private void bindViews() {
        colorButton = (FrameLayout) rootView.findViewById(R.id.filterColorButton);
        colorLabel = (TextView) rootView.findViewById(R.id.filterColorTV);
        colorSelected = (TextView) rootView.findViewById(R.id.filterColorSelectedTV);
        colorArrow = (ImageView) rootView.findViewById(R.id.filterColorArrow);
        brandButton = (FrameLayout) rootView.findViewById(R.id.filterBrandButton);
        brandLabel = (TextView) rootView.findViewById(R.id.filterBrandTV);
        brandSelected = (TextView) rootView.findViewById(R.id.filterBrandSelectedTV);
        brandArrow = (ImageView) rootView.findViewById(R.id.filterBrandArrow);
        sizeButton = (FrameLayout) rootView.findViewById(R.id.filterSizeButton);
        sizeLabel = (TextView) rootView.findViewById(R.id.filterSizeTV);
        sizeSelected = (TextView) rootView.findViewById(R.id.filterSizeSelectedTV);
        sizeArrow = (ImageView) rootView.findViewById(R.id.filterSizeArrow);
        orderButton = (FrameLayout) rootView.findViewById(R.id.filterOrderButton);
        orderLabel = (TextView) rootView.findViewById(R.id.filterOrderTV);
        orderSelected = (TextView) rootView.findViewById(R.id.filterOrderSelectedTV);
        orderArrow = (ImageView) rootView.findViewById(R.id.filterOrderArrow);
        priceButton = (FrameLayout) rootView.findViewById(R.id.filterPriceButton);
        priceLabel = (TextView) rootView.findViewById(R.id.filterPriceTV);
        priceSelected = (TextView) rootView.findViewById(R.id.filterPriceSelectedTV);
        priceArrow = (ImageView) rootView.findViewById(R.id.filterPriceArrow);

        colorLabel.setTypeface(AppFonts.regular);
        brandLabel.setTypeface(AppFonts.regular);
        sizeLabel.setTypeface(AppFonts.regular);
        priceLabel.setTypeface(AppFonts.regular);
        orderLabel.setTypeface(AppFonts.regular);
    }
}
