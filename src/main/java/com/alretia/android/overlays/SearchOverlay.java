/*
 * Fragment for the search screen: a text field with live autocomplete and a list of up to five
 * recent searches. onCreateView binds the views, hides the autocomplete area, fills the recent
 * searches, slides the search box in and opens the keyboard. Typing goes through SearchTextWatcher
 * and the debounce tasks to the autocomplete API, and AutoCompleteCallback fills the suggestion
 * lists. Both search paths, a keyword or a suggestion tap, write into the shared SearchState, hide
 * the keyboard, pop this fragment and show the product list.
 */
package com.alretia.android.overlays;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.analytics.logging.Logger;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.extensions.ScrollViewMaxHeight;
import com.alretia.android.models.Category;
import com.alretia.android.models.CategoryData;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetAutoCompleteResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.SearchState;

import java.util.ArrayList;

public class SearchOverlay extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.overlay_search, container, false);

        ButterKnife.inject(this, rootView);
        bindViews(rootView);

        // The autocomplete area stays hidden until a callback has suggestions to show.
        autoCompleteScroll.setVisibility(View.GONE);
        showRecentSearches();

        // Animates the box's y from -400 to 0 pixels, sliding it down into place;
        // SearchSlideListener applies each value.
        ValueAnimator searchAnimator = ValueAnimator.ofInt(-400, 0);
        searchAnimator.addUpdateListener(new SearchSlideListener(this));
        searchAnimator.start();

        // Focus comes first. toggleSoftInput flips the keyboard's state, so it opens the keyboard
        // only when the keyboard is hidden.
        searchField.requestFocus();
        InputMethodManager mgr = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the same watcher instance added in bindViews, so later text changes schedule no
        // new autocomplete requests.
        searchField.removeTextChangedListener(searchTextWatcher);
    }

    EditText searchField;
    LinearLayout lastSearchesContainer;
    LinearLayout lastSearchesList;
    TextView lastSearchesTitle;
    FrameLayout searchButton;
    LinearLayout mainContainer;
    LinearLayout searchBox;

    ScrollViewMaxHeight autoCompleteScroll;

    LinearLayout autoCompleteLayout;
    TextView autoCompleteBrandsTitle;
    LinearLayout autoCompleteBrandsContainer;
    TextView autoCompleteCategoriesTitle;
    LinearLayout autoCompleteCategoriesContainer;

    View rootView;
    /**
     * One watcher per overlay, kept in a field so onDestroyView can remove the exact object that
     * was added.
     */
    TextWatcher searchTextWatcher = new SearchTextWatcher(this);


    private void bindViews(View view) {
        lastSearchesTitle = ButterKnife.findById(view, R.id.lastSearchesTV);
        lastSearchesContainer = ButterKnife.findById(view, R.id.lastSearchesContainer);
        lastSearchesList = ButterKnife.findById(view, R.id.lastSearchesLL);
        searchField = ButterKnife.findById(view, R.id.searchET);
        searchButton = ButterKnife.findById(view, R.id.btnSearch);
        searchBox = ButterKnife.findById(view, R.id.searchBox);
        mainContainer = ButterKnife.findById(view, R.id.mainContainer);

        autoCompleteLayout = ButterKnife.findById(view, R.id.autoCompleteLL);
        autoCompleteScroll = ButterKnife.findById(view, R.id.autoCompleteSV);

        autoCompleteBrandsTitle = ButterKnife.findById(view, R.id.autoCompleteBrandsTitle);
        autoCompleteBrandsContainer = ButterKnife.findById(view, R.id.autoCompleteBrands);

        autoCompleteCategoriesTitle = ButterKnife.findById(view, R.id.autoCompleteCategoriesTitle);
        autoCompleteCategoriesContainer = ButterKnife.findById(view, R.id.autoCompleteCategories);

        autoCompleteBrandsTitle.setTypeface(AppFonts.titleFont);
        autoCompleteCategoriesTitle.setTypeface(AppFonts.titleFont);

        lastSearchesTitle.setTypeface(AppFonts.titleFont);

        // Caps the autocomplete scroll height at 200dp converted to pixels. For example, at
        // density 2.0 this gives 400px.
        autoCompleteScroll.setMaxHeight(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics())));
        // Tapping the main container toggles the keyboard and closes the overlay.
        mainContainer.setOnClickListener(new ToggleKeyboardListener(this));
        searchButton.setOnClickListener(new SearchButtonListener(this));

        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchField.addTextChangedListener(searchTextWatcher);
    }


    /**
     * Clears the list first so repeated calls never duplicate rows, then shows the container only
     * if the current customer has recent searches.
     */
    private void showRecentSearches() {
        lastSearchesList.removeAllViews();
        if (Customer.current().recentSearches.size() > 0 ) {
            lastSearchesContainer.setVisibility(View.VISIBLE);
            // Stops at five or at the list size, whichever is smaller: 3 stored searches give 3
            // rows, and 8 give the first 5.
            for (Integer i = 0; i < 5 && i < Customer.current().recentSearches.size(); i++) {
                String
                        link = Customer.current().recentSearches.get(i);

                View
                        layout = MainActivity.layoutInflater.inflate(R.layout.row_search_overlay_link, lastSearchesList, false);

                TextView
                        linkName = (TextView)layout.findViewById(R.id.linkNameTV),
                        linkCount = (TextView)layout.findViewById(R.id.linkCountTV);

                linkName.setTypeface(AppFonts.bodyFont);

                linkName.setText("- " + link);
                // Recent searches carry no count, so the count view is hidden.
                linkCount.setVisibility(View.GONE);

                layout.setOnClickListener(new KeywordClickListener(this, link));

                lastSearchesList.addView(layout);
            }
        } else {
            lastSearchesContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a tapped suggestion as the only filter. A brand id wins over a category id when both
     * are set. A link with neither id keeps the previous search parameters but still closes the
     * overlay and shows the product list.
     */
    void applyAutoCompleteLink(GetAutoCompleteResponse.AutoCompleteLink link) {

        if (link.url.brandId != null) {
            SearchState.getInstance().searchParameters.resetSearchParameters();
            SearchState.getInstance().searchParameters.brands.add(link.url.brandId);
        } else if (link.url.categoryId != null){
            SearchState.getInstance().searchParameters.resetSearchParameters();
            // The first entry is used as the main category and the second as the sub category. If
            // the lookup returns null or fewer than two entries, no category is added and the
            // parameters stay reset.
            ArrayList<Category>
                    categories = CategoryData.getCategoryData().getMainAndSubCategoryWithId(link.url.categoryId);

            if (categories != null && categories.size() > 1) {
                SearchState.getInstance().searchParameters.mainCategories.add(categories.get(0).categoryID);
                SearchState.getInstance().searchParameters.subCategories.add(categories.get(1).categoryID);
            }

        }

        InputMethodManager mgr = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        MainActivity.instance.getSupportFragmentManager().popBackStack();
        MainActivity.instance.showProductList(false);
    }

    /**
     * Called by the search button, the keyboard action and recent-search rows. It replaces all
     * parameters with just this keyword, and an empty string is accepted as is.
     */
    void searchKeyword(String keyword) {
        Logger.log(Log.ASSERT, "Search with keyword : ", keyword);
        SearchState.getInstance().searchParameters.resetSearchParameters();

        SearchState.getInstance().searchParameters.keyword = keyword;

        InputMethodManager mgr = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        MainActivity.instance.getSupportFragmentManager().popBackStack();
        MainActivity.instance.showProductList(false);
        Analytics.trackEvent("Search");
    }

    /**
     * Shared by every autocomplete request. Because each response clears and rebuilds the lists,
     * the last response to arrive decides what is shown.
     */
    ApiCallback<GetAutoCompleteResponse> autoCompleteCallback = new AutoCompleteCallback(this);
}
