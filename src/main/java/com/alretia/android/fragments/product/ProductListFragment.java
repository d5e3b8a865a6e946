/*
 * Shows a grid of products from the shared SearchState singleton. Around the grid it has a
 * collapsing header, category and filter overlay panels, a breadcrumb, a search result info row
 * and removable filter tags. onCreateView binds the views, wires the helper listeners, copies any
 * preset searchParameters into SearchState and starts the first search. Results come back through
 * productLoadCallback, while ProductScrollListener requests further pages and hides or shows the
 * header. The state is shared with SearchState (parameters, facets, products, totals) and
 * Customer.current(). bindViews must run before any view field is used.
 */
package com.alretia.android.fragments.product;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.adapters.ProductListAdapter;
import com.alretia.android.extensions.FlowLayout;
import com.alretia.android.extensions.SizedLayoutParams;
import com.alretia.android.models.Category;
import com.alretia.android.models.CategoryData;
import com.alretia.android.models.Customer;
import com.alretia.android.models.FilterOption;
import com.alretia.android.models.SearchParameters;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchResultListener;
import com.alretia.android.share.SearchState;

import java.util.ArrayList;

public class ProductListFragment extends Fragment {
    /**
     * Both overlay panels sit inside overlayContainer; the visibility setters toggle the container
     * together with the panel.
     */
    FrameLayout filterOverlay;
    FrameLayout categoryOverlay;
    /**
     * Each panel has three buttons (normal, on-overlay, active), and bindViews gives all three of
     * a kind the same listener.
     */
    FrameLayout filterButton;
    FrameLayout filterButtonOnOverlay;
    FrameLayout filterButtonActive;
    FrameLayout categoryButton;
    FrameLayout categoryButtonOnOverlay;
    FrameLayout categoryButtonActive;
    FrameLayout searchButton;
    FrameLayout cartButton;

    TextView basketCountText;

    TextView headerLogoText;
    TextView categoriesButtonTitle;
    TextView categoryButtonTitleActive;
    TextView filtersButtonTitle;
    TextView filterButtonTitleActive;

    LinearLayout breadcrumbRow;
    TextView breadcrumbText;

    LinearLayout searchResultInfoRow;
    TextView searchKeywordText;
    TextView searchSubtitleText;
    TextView searchAgainButton;

    TextView totalCountText;
    FlowLayout tagsRow;
    RecyclerView productsRecyclerView;

    FrameLayout menuButton;

    public Boolean isFilterOpen = false;
    public Boolean isCategoryOpen = false;
    /**
     * isLoadingMore and isLastPageReached guard paging in ProductScrollListener; another page is
     * requested only while both are false.
     */
    public Boolean isLoadingMore = false;
    public Boolean isLastPageReached = false;

    FrameLayout overlayContainer;
    LinearLayout headerRow;

    LinearLayout productsContainer;

    /**
     * Overwritten by ProductScrollListener on every scroll event from the layout manager's current
     * counts.
     */
    Integer firstVisibleItem, totalItemCount, childCount;

    /**
     * Optional preset. When it is non-null at onCreateView, its values are copied into
     * SearchState's parameters before the first search.
     */
    SearchParameters searchParameters;

    ProductListAdapter productAdapter;

    /**
     * One handler serves both the initial search and every later page request, and is created when
     * the fragment is constructed.
     */
    public SearchResultListener productLoadCallback = new ProductsLoadedHandler(this);
    /**
     * Replaced on tablet configuration changes; ProductScrollListener reads whichever instance is
     * current.
     */
    GridLayoutManager gridLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        // Must come first, because every following step dereferences fields that bindViews
        // assigns.
        bindViews(view);

        menuButton.setOnClickListener(new MenuClickListener(this));

        // Starts with both panels and their shared container hidden.
        setFilterOverlayVisible(false);
        setCategoryOverlayVisible(false);

        productAdapter = new ProductListAdapter(SearchState.getInstance().products);
        productAdapter.fragment = this;

        // The column count comes from an integer resource, so it can differ between
        // configurations.
        gridLayoutManager = new GridLayoutManager(MainActivity.appContext, getResources().getInteger(R.integer.productListGridColumns));
        productsRecyclerView.setLayoutManager(gridLayoutManager);
        productsRecyclerView.setAdapter(productAdapter);

        productsRecyclerView.setOnScrollListener(scrollListener);

        // The basket badge shows the count and is hidden when the count is zero.
        basketCountText.setText(String.valueOf(Customer.current().itemsInBasket));
        basketCountText.setVisibility(Customer.current().itemsInBasket > 0 ? View.VISIBLE : View.GONE);

        if(searchParameters != null) {
            // Applied before search so the first request uses the preset filters.
            SearchState.getInstance().searchParameters.initWithParameters(searchParameters);
        }

        LoadingDialogs.showProgressFromContext(MainActivity.instance);
        // The initial request passes true; page loads from ProductScrollListener pass false.
        SearchState.getInstance().search(true, productLoadCallback);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * With a keyword, the keyword is recorded in recent searches and the breadcrumb is hidden.
     * Otherwise the breadcrumb is hidden when both male and female are set or more than one main
     * or sub category is chosen. If not hidden, the title is a label for the one selected audience
     * flag followed by " > main" and " > sub" titles. Example: female only, one main category "A"
     * and one sub "B" give the female label + " > A > B". With no single flag, the title starts
     * with " > A".
     */
    final void updateBreadcrumb() {
        if(SearchState.getInstance().searchParameters.keyword.length() > 0)
        {
            // The contains check keeps the list free of duplicates, and insertion at index 0 puts
            // the newest keyword first; only new keywords trigger a save.
            if(!Customer.current().recentSearches.contains(SearchState.getInstance().searchParameters.keyword)) {
                Customer.current().recentSearches.add(0, SearchState.getInstance().searchParameters.keyword);
                Customer.current().saveCurrentCustomer(MainActivity.instance);
            }
            breadcrumbRow.setVisibility(View.GONE);
            return;
        }

        if( (SearchState.getInstance().searchParameters.male && SearchState.getInstance().searchParameters.female)
                || SearchState.getInstance().searchParameters.mainCategories.size() > 1
                || SearchState.getInstance().searchParameters.subCategories.size() > 1)
        {
            breadcrumbRow.setVisibility(View.GONE);
        } else {
            breadcrumbRow.setVisibility(View.VISIBLE);

            String breadcrumbTitle = "";

            // A label is chosen only when exactly one of the four audience flags is true; any
            // other mix leaves the title empty.
            if(SearchState.getInstance().searchParameters.male && !SearchState.getInstance().searchParameters.female && !SearchState.getInstance().searchParameters.girl && !SearchState.getInstance().searchParameters.boy) {
                breadcrumbTitle = "ERKEK";
            }
            else if(!SearchState.getInstance().searchParameters.male && SearchState.getInstance().searchParameters.female && !SearchState.getInstance().searchParameters.girl && !SearchState.getInstance().searchParameters.boy) {
                breadcrumbTitle = "KADIN";
            }
            else if(!SearchState.getInstance().searchParameters.male && !SearchState.getInstance().searchParameters.female && SearchState.getInstance().searchParameters.girl && !SearchState.getInstance().searchParameters.boy) {
                breadcrumbTitle = "KIZ \u00c7OCUK";
            }
            else if(!SearchState.getInstance().searchParameters.male && !SearchState.getInstance().searchParameters.female && !SearchState.getInstance().searchParameters.girl && SearchState.getInstance().searchParameters.boy) {
                breadcrumbTitle = "ERKEK \u00c7OCUK";
            }

            // Categories missing from CategoryData, or without a title, add nothing instead of
            // throwing.
            if(SearchState.getInstance().searchParameters.mainCategories.size() == 1 ) {
                Integer mainCatID = SearchState.getInstance().searchParameters.mainCategories.get(0);
                Category mainCategory = CategoryData.getCategoryData().getMainCategoryWithID(mainCatID);

                if(mainCategory != null && mainCategory.categoryTitle != null){
                    breadcrumbTitle += " > " + mainCategory.categoryTitle;
                }
            }

            if(SearchState.getInstance().searchParameters.mainCategories.size() == 1 && SearchState.getInstance().searchParameters.subCategories.size() == 1){
                Integer mainCatID = SearchState.getInstance().searchParameters.mainCategories.get(0);
                Integer subCatID = SearchState.getInstance().searchParameters.subCategories.get(0);
                // A sub category is looked up within its main category, so it is added only when
                // exactly one of each is selected.
                Category subCategory = CategoryData.getCategoryData().getSubCategoryWithID(subCatID, mainCatID);

                if(subCategory != null && subCategory.categoryTitle != null){
                    breadcrumbTitle += " > " + subCategory.categoryTitle;
                }
            }

            breadcrumbText.setText(breadcrumbTitle);
        }
    }

    /**
     * Fills the info row for four cases. With a keyword, it shows either a no-results message with
     * the search-again button or the total count with the button hidden. Without a keyword, the
     * row is hidden when there are results and shows a no-match message when the total is zero.
     */
    final void updateSearchInfo() {
        if(SearchState.getInstance().searchParameters.keyword.length() > 0)
        {
            searchResultInfoRow.setVisibility(View.VISIBLE);
            searchKeywordText.setVisibility(View.VISIBLE);
            searchKeywordText.setText("\"" + SearchState.getInstance().searchParameters.keyword + "\"");

            searchSubtitleText.setVisibility(View.VISIBLE);
            if(SearchState.getInstance().totalCount == 0) {
                searchSubtitleText.setText("araman\u0131z i\u00e7in sonu\u00e7 bulamad\u0131k.");
                searchAgainButton.setVisibility(View.VISIBLE);
            }
            else {
                searchSubtitleText.setText("terimi i\u00e7in toplam " + SearchState.getInstance().totalCount + " \u00fcr\u00fcn bulundu.");
                searchAgainButton.setVisibility(View.GONE);
            }
        } else {
            if(SearchState.getInstance().totalCount > 0) {
                searchResultInfoRow.setVisibility(View.GONE);
            }
            else {
                searchResultInfoRow.setVisibility(View.VISIBLE);
                searchKeywordText.setVisibility(View.VISIBLE);
                searchKeywordText.setText("Arad\u0131\u011f\u0131n\u0131z kriterlere uygun \u00fcr\u00fcn bulunamad\u0131");
                searchSubtitleText.setVisibility(View.GONE);
                searchAgainButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the tag row for brand, color and size selections. Each selected ID is matched
     * against that group's facet options: a match adds a tag whose delete button removes that
     * option, and an ID with no match is dropped from the selection. Example: selected brands [3,
     * 9] and facet brands {3}; a tag is made for 3, and 9 is removed from the parameters.
     */
    final void updateFilterTags() {
        LayoutInflater inflater = (LayoutInflater) MainActivity.instance
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Clearing first keeps repeated calls from stacking duplicate tags.
        tagsRow.removeAllViews();
        Boolean tagsShown = false;
        // Removals are collected and applied after each loop, because removing from the list being
        // iterated would throw ConcurrentModificationException.
        ArrayList<Integer> tagsToBeDeleted = new ArrayList<>();

        // A group is skipped entirely if either its facet list or its selected list is null.
        if(SearchState.getInstance().facets.brands != null && SearchState.getInstance().searchParameters.brands != null) {
            for(Integer brandId : SearchState.getInstance().searchParameters.brands) {
                Boolean tagFound = false;
                for(FilterOption brand : SearchState.getInstance().facets.brands)
                {
                    // equals is used because the IDs are boxed Integers, where == compares
                    // references.
                    if(brand.id.equals(brandId)) {
                        tagFound = true;
                        View tagView = inflater.inflate(R.layout.tag_filter, tagsRow, false);
                        TextView nameText = (TextView)tagView.findViewById(R.id.tagTV);
                        ImageView deleteButton = (ImageView)tagView.findViewById(R.id.deleteButton);

                        nameText.setText(brand.name);

                        deleteButton.setOnClickListener(new RemoveBrandClickListener(this, brand));

                        SizedLayoutParams parentLayoutParams = new SizedLayoutParams(10,8);
                        tagsRow.addView(tagView, parentLayoutParams);

                        tagsShown = true;
                    }
                }

                // selected ids that are no longer offered as options get dropped
                if(!tagFound) {
                    // The ID cannot be removed here, since the selected list is still being
                    // iterated.
                    tagsToBeDeleted.add(brandId);
                }
            }

            for(Integer tagsToDelete : tagsToBeDeleted) {
                // The argument is an Integer object, so removal is by value, not by index.
                SearchState.getInstance().searchParameters.brands.remove(tagsToDelete);
            }
            tagsToBeDeleted.clear();
        }

        if(SearchState.getInstance().facets.colors != null && SearchState.getInstance().searchParameters.colors != null) {
            for(Integer colorID : SearchState.getInstance().searchParameters.colors) {
                Boolean tagFound = false;
                for(FilterOption color : SearchState.getInstance().facets.colors)
                {
                    if(color.id.equals(colorID)) {
                        tagFound = true;
                        View tagView = inflater.inflate(R.layout.tag_filter, tagsRow, false);
                        TextView nameText = (TextView)tagView.findViewById(R.id.tagTV);
                        ImageView deleteButton = (ImageView)tagView.findViewById(R.id.deleteButton);

                        nameText.setText(color.name);

                        deleteButton.setOnClickListener(new RemoveColorClickListener(this, color));

                        SizedLayoutParams parentLayoutParams = new SizedLayoutParams(10,8);
                        tagsRow.addView(tagView, parentLayoutParams);
                        tagsShown = true;
                    }
                }

                if(!tagFound) {
                    tagsToBeDeleted.add(colorID);
                }
            }

            for(Integer tagsToDelete : tagsToBeDeleted) {
                SearchState.getInstance().searchParameters.colors.remove(tagsToDelete);
            }
            tagsToBeDeleted.clear();
        }

        if(SearchState.getInstance().facets.sizes != null && SearchState.getInstance().searchParameters.sizes != null) {
            // The size group follows the same match-or-drop rule as brands and colors.
            for(Integer sizeID : SearchState.getInstance().searchParameters.sizes) {
                Boolean tagFound = false;
                for(FilterOption size : SearchState.getInstance().facets.sizes)
                {
                    if(size.id.equals(sizeID)) {
                        tagFound = true;
                        View tagView = inflater.inflate(R.layout.tag_filter, tagsRow, false);
                        TextView nameText = (TextView)tagView.findViewById(R.id.tagTV);
                        ImageView deleteButton = (ImageView)tagView.findViewById(R.id.deleteButton);

                        nameText.setText(size.name);

                        deleteButton.setOnClickListener(new RemoveSizeClickListener(this, size));

                        SizedLayoutParams parentLayoutParams = new SizedLayoutParams(10,8);
                        tagsRow.addView(tagView, parentLayoutParams);
                        tagsShown = true;
                    }
                }

                if(!tagFound) {
                    tagsToBeDeleted.add(sizeID);
                }
            }

            for(Integer tagsToDelete : tagsToBeDeleted) {
                SearchState.getInstance().searchParameters.sizes.remove(tagsToDelete);
            }
        }

        // The row is shown only if at least one tag was added in any group.
        tagsRow.setVisibility(tagsShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Hiding one panel also hides the shared overlayContainer, which hides the other panel as well
     * even if it is open.
     */
    public void setFilterOverlayVisible(Boolean visible) {
        if(visible) {
            overlayContainer.setVisibility(View.VISIBLE);
            filterOverlay.setVisibility(View.VISIBLE);
        } else {
            overlayContainer.setVisibility(View.GONE);
            filterOverlay.setVisibility(View.GONE);
        }
    }

    public void setCategoryOverlayVisible(Boolean visible) {
        if(visible) {
            overlayContainer.setVisibility(View.VISIBLE);
            categoryOverlay.setVisibility(View.VISIBLE);
        } else {
            overlayContainer.setVisibility(View.GONE);
            categoryOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view by ID, applies the AppFonts typefaces and attaches the shared listeners.
     * Each cast throws ClassCastException if the layout gives an ID a different view type.
     */
    public void bindViews(View view) {
        filterOverlay = (FrameLayout)ButterKnife.findById(view, R.id.filterOverlay);
        categoryOverlay = (FrameLayout)ButterKnife.findById(view, R.id.categoryOverlay);

        filterButton = (FrameLayout)ButterKnife.findById(view, R.id.filterButton);
        filterButtonOnOverlay = (FrameLayout)ButterKnife.findById(view, R.id.filterButtonOnOverlay);
        filterButtonActive = (FrameLayout)ButterKnife.findById(view, R.id.filterButtonActive);

        categoryButton = (FrameLayout)ButterKnife.findById(view, R.id.categoryButton);
        categoryButtonOnOverlay = (FrameLayout)ButterKnife.findById(view, R.id.categoryButtonOnOverlay);
        categoryButtonActive = (FrameLayout)ButterKnife.findById(view, R.id.categoryButtonActive);

        searchButton = (FrameLayout)ButterKnife.findById(view, R.id.searchButton);
        cartButton = (FrameLayout)ButterKnife.findById(view, R.id.cartButton);

        basketCountText = (TextView)ButterKnife.findById(view, R.id.basketCountTV);

        headerLogoText = (TextView)ButterKnife.findById(view, R.id.headerLogoTV);
        categoriesButtonTitle = (TextView)ButterKnife.findById(view, R.id.categoriesButtonTitle);
        categoryButtonTitleActive = (TextView)ButterKnife.findById(view, R.id.categoryButtonTitleActive);
        filtersButtonTitle = (TextView)ButterKnife.findById(view, R.id.filtersButtonTitle);
        filterButtonTitleActive = (TextView)ButterKnife.findById(view, R.id.filterButtonTitleActive);

        breadcrumbRow = (LinearLayout)ButterKnife.findById(view, R.id.breadcrumbRow);
        breadcrumbText = (TextView)ButterKnife.findById(view, R.id.breadcrumbTV);

        searchResultInfoRow = (LinearLayout)ButterKnife.findById(view, R.id.searchResultInfoRow);
        searchKeywordText = (TextView)ButterKnife.findById(view, R.id.txtSearchInfoKeyword);
        searchSubtitleText = (TextView)ButterKnife.findById(view, R.id.txtSearchInfoSubtitle);
        searchAgainButton = (TextView)ButterKnife.findById(view, R.id.btnSearchAgain);

        totalCountText = (TextView)ButterKnife.findById(view, R.id.totalCountTV);
        tagsRow = (FlowLayout) ButterKnife.findById(view, R.id.tagsRow);
        productsRecyclerView = (RecyclerView) ButterKnife.findById(view, R.id.productsRV);

        menuButton = (FrameLayout)ButterKnife.findById(view, R.id.menuButton);

        overlayContainer = (FrameLayout)ButterKnife.findById(view, R.id.overlayContainer);
        headerRow = (LinearLayout)ButterKnife.findById(view, R.id.recyclerHeaderRow);

        productsContainer = (LinearLayout)ButterKnife.findById(view, R.id.productsContainerFL);

        headerLogoText.setTypeface(AppFonts.logoFont);
        categoriesButtonTitle.setTypeface(AppFonts.titleFont);
        categoryButtonTitleActive.setTypeface(AppFonts.titleFont);
        filtersButtonTitle.setTypeface(AppFonts.titleFont);
        filterButtonTitleActive.setTypeface(AppFonts.titleFont);

        basketCountText.setTypeface(AppFonts.logoFont);

        searchKeywordText.setTypeface(AppFonts.titleFont);
        searchSubtitleText.setTypeface(AppFonts.bodyFont);
        searchAgainButton.setTypeface(AppFonts.bodyFont);

        filterButtonTitleActive.setTypeface(AppFonts.titleFont);

        // The three filter buttons share one toggle listener, so they behave the same.
        filterButton.setOnClickListener(filterClickListener);
        filterButtonOnOverlay.setOnClickListener(filterClickListener);
        filterButtonActive.setOnClickListener(filterClickListener);

        categoryButton.setOnClickListener(categoryClickListener);
        categoryButtonOnOverlay.setOnClickListener(categoryClickListener);
        categoryButtonActive.setOnClickListener(categoryClickListener);

        searchButton.setOnClickListener(searchClickListener);
        searchAgainButton.setOnClickListener(searchClickListener);
        headerLogoText.setOnClickListener(logoClickListener);

        cartButton.setOnClickListener(cartClickListener);

        // A tap on the dimmed overlay background resets the panels.
        overlayContainer.setOnClickListener(overlayClickListener);
    }

    /**
     * Field initializers run during construction, so these listeners already exist when
     * onCreateView calls bindViews.
     */
    private View.OnClickListener filterClickListener = new ToggleFilterPanelClickListener(this);
    private View.OnClickListener categoryClickListener = new ToggleCategoryPanelClickListener(this);
    private View.OnClickListener overlayClickListener = new ResetPanelsClickListener(this);
    private View.OnClickListener searchClickListener = new ProductListSearchClickListener(this);
    private View.OnClickListener logoClickListener = new ProductListLogoClickListener(this);
    private View.OnClickListener cartClickListener = new ProductListCartClickListener(this);

    OnScrollListener scrollListener = new ProductScrollListener(this);

    /**
     * The header collapses only from exactly fully shown; mid-animation positions match neither
     * check, so calls made then are ignored.
     */
    public void hideHeader() {
        if(isHeaderShown()) {
            collapseHeader();
        }
    }

    public void showHeader() {
        if(isHeaderHidden()) {
            expandHeader();
        }
    }


    private boolean isHeaderShown() {
        // Exact float equality: the header counts as shown only at translation 0.
        return com.nineoldandroids.view.ViewHelper.getTranslationY(headerRow) == 0;
    }

    private boolean isHeaderHidden() {
        // Counts as hidden only at exactly minus its own height.
        return com.nineoldandroids.view.ViewHelper.getTranslationY(headerRow) == -headerRow.getHeight();
    }

    private void expandHeader() {
        animateHeaderTo(0);
    }

    private void collapseHeader() {
        animateHeaderTo(-headerRow.getHeight());
    }

    /**
     * Animates over 200 ms from the current translation to headerY, with HeaderAnimatorListener
     * applying each frame to the header and list. It returns early when already at the target.
     * Example: with a 120 px header, collapsing runs 0 to -120.
     */
    private void animateHeaderTo(final float headerY) {
        if (com.nineoldandroids.view.ViewHelper.getTranslationY(headerRow) == headerY)
            return;

        ValueAnimator animator = ValueAnimator.ofFloat(com.nineoldandroids.view.ViewHelper.getTranslationY(headerRow), headerY).setDuration(200);

        animator.addUpdateListener(new HeaderAnimatorListener(this));

        animator.start();
    }

    /**
     * Only on tablets, rebuilds the grid with a freshly read column count and reattaches the
     * adapter so the layout picks up the new configuration. Phones keep the existing layout
     * manager.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        com.analytics.logging.Logger.log(Log.ASSERT,"Change","Received");

        if(AlretiaApp.isTablet.booleanValue()) {
            // A new manager is needed because the column count was fixed when the old one was
            // built.
            gridLayoutManager = new GridLayoutManager(MainActivity.appContext, getResources().getInteger(R.integer.productListGridColumns));
            productsRecyclerView.setLayoutManager(gridLayoutManager);
            productsRecyclerView.setAdapter(productAdapter);

            productAdapter.notifyDataSetChanged();
        }
    }
}
