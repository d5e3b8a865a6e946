/*
 * Shows a home screen made of a header (gender toggle, banner slider with dot indicators, popular
 * brand columns) above a staggered grid feed, all filled from one homepage content response per
 * gender. onCreateView finds the views and attaches the header, then onActivityCreated picks a
 * gender and either renders a cached response or requests one. responseCallback renders a reply
 * only if it still matches the selection. renderHomepage rebuilds the feed, slider and brand
 * columns from a response, and the feed's scroll listener appends further pages until one comes
 * back empty. The loading and endReached flags, the two per-gender caches and the current
 * feedAdapter are the state these callbacks share.
 */
package com.alretia.android.fragments;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.logging.Logger;
import com.etsy.android.grid.StaggeredGridView;
import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.adapters.BannerPagerAdapter;
import com.alretia.android.adapters.HomepageAdapter;
import com.alretia.android.extensions.FadePageTransformer;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetHomepageContentResponse;
import com.alretia.android.service.response.GetHomepageContentResponse.Data.HomepageItem;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.CardViewFactory;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;

import java.util.ArrayList;

import retrofit.client.Response;

public class HomepageFragment extends Fragment {

    /**
     * Set in onCreateView before either finder runs, since findViews reads the toolbar views from
     * it.
     */
    private View rootView;

    /**
     * The header view is added to this grid as its first row, which is why feed clicks subtract
     * one from the position.
     */
    StaggeredGridView gridView;
    /**
     * Replaced by a new adapter on every render, so a callback holding an older reference can tell
     * that a new feed has been shown since.
     */
    HomepageAdapter feedAdapter;

    FrameLayout menuButton;
    FrameLayout searchButton;
    FrameLayout basketButton;
    FrameLayout croutonLayout;
    TextView titleLabel;
    TextView basketCountLabel;

    // HeaderView
    View headerView;
    FrameLayout maleButton;
    FrameLayout femaleButton;
    LinearLayout popularBrandColumn1;
    LinearLayout popularBrandColumn2;
    LinearLayout popularBrandColumn3;
    ViewPager homepageSlider;
    LinearLayout indicatorLayout;
    BannerPagerAdapter sliderAdapter;
    TextView titlePopulerBrand;
    TextView femaleLabel;
    TextView maleLabel;
    TextView moreLabel;
    TextView feedTitleLabel;

    public Integer selectedGender = 0; // 0: pick from the customer's gender, 1057100: male, 1057101: female
    /**
     * True from the moment a first page or a load-more page is requested until its reply arrives;
     * it blocks further load-more requests and the automatic gender choice in onActivityCreated.
     */
    Boolean loading = false;
    Boolean endReached = false; // Set when loading more content returns no items

    /**
     * Per-gender caches filled only by responseCallback. Once one is set, switching to that gender
     * renders from it without a request, and nothing in this class clears them, so the first
     * fetched content stays for the life of the fragment instance.
     */
    GetHomepageContentResponse maleResponse;
    GetHomepageContentResponse femaleResponse;

    /**
     * Shared by both gender requests, so the gender has to be recovered from the request URL
     * rather than from selectedGender, which may have changed while the request was pending.
     */
    ApiCallback<GetHomepageContentResponse> responseCallback = new ApiCallback<GetHomepageContentResponse>() {

        @Override
        public void success(GetHomepageContentResponse homepageResponse, Response response) {
            // The response is cached under the gender it was requested for, which ends its URL,
            // and shown only if that gender is still the selected one.
            Integer requestedGender = response.getUrl().endsWith("/1057100") ? 1057100 : 1057101;
            if (requestedGender.equals(selectedGender))
                renderHomepage(homepageResponse); // Render views
            // A reply is cached even when it was not rendered, so switching back to its gender
            // later needs no request.
            if (requestedGender == 1057100)
                maleResponse = homepageResponse; // Save homepage
            else
                femaleResponse = homepageResponse;
            // Cleared for either gender, even when the reply was dropped, so a later request is
            // not blocked.
            loading = false; // Reset loading
            LoadingDialogs.dismissAll();
        }
    };

    OnClickListener menuClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            MainActivity.instance.toggleMenu();
        }
    };

    OnClickListener searchClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            MainActivity.instance.showSearch();
        }
    };

    OnClickListener basketClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            MainActivity.instance.showBasket();
        }
    };

    /**
     * Marks male as selected and shows male content, from the cache when present. On phones it
     * also forwards the click to the left menu's own male listener so both gender toggles agree;
     * if that menu is not built yet, the exception is logged and the homepage still switches.
     */
    private OnClickListener maleClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Analytics.trackMaleClick();

            if (!AlretiaApp.isTablet) {
                maleButton.setBackgroundResource(R.drawable.leftmenu_genderbg_active);
                femaleButton.setBackgroundResource(R.drawable.leftmenu_genderbg_passive);
            }

            maleLabel.setTextColor(Color.parseColor("#4ebaff"));
            femaleLabel.setTextColor(Color.parseColor("#000000"));

            // Set before rendering or requesting, so responseCallback compares any reply against
            // this choice; a female reply arriving after this is cached but not shown.
            selectedGender = 1057100;

            // If cached, use cached
            if (maleResponse != null)
                renderHomepage(maleResponse);
            else {
                // The progress dialog shown here is dismissed by responseCallback.
                loading = true;
                LoadingDialogs.showProgress();
                ApiClient.api.getHomepageContent(selectedGender, responseCallback);
            }

            if (!AlretiaApp.isTablet) {

        	try {
    		MainActivity.instance.leftMenuFragment.maleClickListener.onClick(MainActivity.instance.leftMenuFragment.maleButton);
        	} catch (Exception e) { Logger.log(e); Logger.log(Log.ASSERT, "Exception", "Button pressed without initialization.");}
        	
            }
        }
    };

    /**
     * Same steps as maleClickListener with the roles swapped: female gets the active background
     * and its own color, and the left menu's female listener is called on phones.
     */
    private OnClickListener femaleClickListener = new OnClickListener() {
        public void onClick(View v) {
            Analytics.trackFemaleClick();

            if (!AlretiaApp.isTablet) {
                maleButton.setBackgroundResource(R.drawable.leftmenu_genderbg_passive);
                femaleButton.setBackgroundResource(R.drawable.leftmenu_genderbg_active);
            }

            maleLabel.setTextColor(Color.parseColor("#000000"));
            femaleLabel.setTextColor(Color.parseColor("#b0326c"));

            selectedGender = 1057101;

            // If cached, use cached
            if (femaleResponse != null)
                renderHomepage(femaleResponse);
            else {
                loading = true;
                LoadingDialogs.showProgress();
                ApiClient.api.getHomepageContent(selectedGender, responseCallback);
            }

            if (!AlretiaApp.isTablet) {
    		try {
                	MainActivity.instance.leftMenuFragment.femaleClickListener.onClick(MainActivity.instance.leftMenuFragment.femaleButton);
    		} catch (Exception e) { Logger.log(e); Logger.log(Log.ASSERT, "Exception", "Button pressed without initialization.");}
    	    }
        }
    };

    OnClickListener moreBrandsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            MainActivity.instance.showBrands();
        }
    };

    /**
     * Requests the next feed page when the grid's last visible row reaches its total row count.
     */
    private OnScrollListener feedScrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // Fires only when the end is visible, no request is in flight, no earlier page came
            // back empty and the feed already holds items, so an empty first feed never pages.
            if (firstVisibleItem + visibleItemCount >= totalItemCount && !loading && !endReached && feedAdapter.items.size() > 0) {
                loading = true;
                LoadingDialogs.showProgressFromContext(MainActivity.instance);
                final HomepageAdapter requestedFeed = feedAdapter;
                // The offset sent is the current item count, so a feed holding 20 items asks for
                // the items from the 20th on.
                ApiClient.api.getHomepageContentMore(selectedGender, feedAdapter.items.size(), new ApiCallback<GetHomepageContentResponse>() {

                    @Override
                    public void success(GetHomepageContentResponse homepageMoreResponse, Response response) {
                        // Reset even when the page is dropped below, so the newer feed can still
                        // request its own pages.
                        loading = false; // Reset loading
                        // A page asked for by a feed that has been rendered anew since, as on a
                        // gender switch, is dropped.
                        if (requestedFeed == feedAdapter) {
                            // An empty page stops all further load-more requests until endReached
                            // is cleared, which rendering a new feed does.
                            endReached = homepageMoreResponse.data.feedModels.size() == 0;
                            feedAdapter.items.addAll(homepageMoreResponse.data.feedModels);
                            feedAdapter.notifyDataSetChanged();
                        }
                        LoadingDialogs.dismissAll();
                    }
                });
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the returned view is what the fragment manager places in the
        // container.
        rootView = inflater.inflate(R.layout.fragment_homepage, container, false);
        // findViews has to run first, because findHeaderViews inflates the header against gridView
        // and adds it there.
        findViews();
        findHeaderViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Skipped while a request is pending. Otherwise a gender is chosen by calling a click
        // listener directly, so the same caching and requesting path runs as for a user tap.
        if (!loading)
            if (selectedGender == 0) {
                // With no earlier choice, any defined gender other than female selects male, while
                // an undefined or female customer gets the female homepage.
                if (!Customer.current().gender.equals(Customer.Gender.UNDEFINED) && !Customer.current().gender.equals(Customer.Gender.FEMALE)) {
                    maleClickListener.onClick(maleButton);
                } else {
                    femaleClickListener.onClick(femaleButton);
                }
            } else {
                // A gender chosen earlier on this fragment instance is kept, and renders from its
                // cache when one exists.
                if (selectedGender.equals(1057100)) {
                    maleClickListener.onClick(maleButton);
                } else
                    femaleClickListener.onClick(femaleButton);
            }

    }

    /**
     * The feed goes first: it swaps feedAdapter and clears endReached, which the load-more reply
     * checks before appending.
     */
    private void renderHomepage(GetHomepageContentResponse homepage) {
        renderFeed(homepage);
        renderSlider(homepage);
        renderPopularBrands(homepage);
    }

    /**
     * A fresh adapter with its own list holding the response's feed items, so pages appended later
     * do not grow the cached response's list.
     */
    private void renderFeed(GetHomepageContentResponse responseHomepage) {
        feedAdapter = new HomepageAdapter(MainActivity.instance);
        feedAdapter.items = new ArrayList<>();
        feedAdapter.items.addAll(responseHomepage.data.feedModels);
        endReached = false;
        gridView.setAdapter(feedAdapter);
        gridView.setOnScrollListener(feedScrollListener);
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so feed item n sits at grid position n + 1.
                HomepageItem item = feedAdapter.items.get(position - 1);
                Logger.log(Log.ASSERT, "Item:", position + " " + item.title + " " + item.link);
                openItem(item);
                Analytics.trackEvent("Feed", "Click", item.title);
            }
        });
        feedAdapter.notifyDataSetChanged();
    }

    private void renderSlider(GetHomepageContentResponse responseHomepage) {
        sliderAdapter = new BannerPagerAdapter(MainActivity.instance.getSupportFragmentManager(), responseHomepage.data.sliderModels);
        homepageSlider.setAdapter(sliderAdapter);
        // Set to ~middle
        homepageSlider.setCurrentItem(sliderAdapter.banners.size() * 1000);
        // Keeps up to 4 pages on either side of the current one alive.
        homepageSlider.setOffscreenPageLimit(4);
        homepageSlider.setPageTransformer(false, new FadePageTransformer());
        homepageSlider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateSliderIndicators();
            }
        });
        // Called directly because the current item was set above before this listener was
        // attached.
        updateSliderIndicators();
    }

    void updateSliderIndicators() {
        // Dots are rebuilt from scratch on every page change rather than updated in place.
        indicatorLayout.removeAllViews();
        // Maps the virtual page back to a banner index, so page 5003 with 5 banners gives dot 3.
        // An empty banner list has no dots, and no modulo by its zero size is taken.
        Integer current = sliderAdapter.banners.size() > 0 ? homepageSlider.getCurrentItem() % sliderAdapter.banners.size() : 0;
        for (Integer i = 0; i < sliderAdapter.banners.size(); i++) {
            ImageView image = new ImageView(MainActivity.instance);

            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Margins are in pixels, not density-independent units.
            layout.setMargins(6, 0, 6, 0);
            image.setLayoutParams(layout);

            if (i.equals(current))
                image.setImageResource(R.drawable.indicator_black_dot);
            else
                image.setImageResource(R.drawable.indicator_white_dot);
            indicatorLayout.addView(image);
        }

        // Show indicators
        indicatorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Deals brand cards into columns in turn. On phones there are two: items 0, 2 and 4 go to
     * column 1 and items 1 and 3 to column 2, while column 3 is left untouched.
     */
    private void renderPopularBrands(GetHomepageContentResponse responseHomepage) {

        if (!AlretiaApp.isTablet) { // Phone, 2 columns
            popularBrandColumn1.removeAllViews();
            popularBrandColumn2.removeAllViews();

            ViewGroup block;
            Integer i = 0;
            for (final HomepageItem item : responseHomepage.data.popularBrandsModels) {
                if (i == 0)
                    block = popularBrandColumn1;
                else
                    block = popularBrandColumn2;

                // Create view
                View view = CardViewFactory.createBrandView(MainActivity.appContext, block, item);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(item);
                        Analytics.trackEvent("sis","Click",item.imageName);
                    }
                });
                block.addView(view);

                i = (i + 1) % 2;
            }
        } else { // Tablet

            Integer blocks = responseHomepage.data.popularBrandsModels.size();

            // Exactly two or four brands use two tablet columns; any other count, including zero,
            // one or three, takes the three column branch.
            if (blocks == 2 || blocks == 4) { // 2 columns for tablet
                popularBrandColumn1.removeAllViews();
                popularBrandColumn2.removeAllViews();
                // The third column is hidden only in this branch; the three column one shows it
                // again.
                popularBrandColumn3.setVisibility(View.GONE);

                ViewGroup block;
                Integer i = 0;
                for (final HomepageItem item : responseHomepage.data.popularBrandsModels) {
                    if (i == 0)
                        block = popularBrandColumn1;
                    else
                        block = popularBrandColumn2;

                    // Create view
                    View view = CardViewFactory.createBrandView(MainActivity.appContext, block, item);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openItem(item);
                            Analytics.trackEvent("sis","Click",item.imageName);
                        }
                    });
                    block.addView(view);

                    i = (i + 1) % 2;
                }
            } else { // 3 columns for tablet
                popularBrandColumn1.removeAllViews();
                popularBrandColumn2.removeAllViews();
                popularBrandColumn3.removeAllViews();
                popularBrandColumn3.setVisibility(View.VISIBLE);

                ViewGroup block;
                Integer i = 0;
                for (final HomepageItem item : responseHomepage.data.popularBrandsModels) {
                    if (i == 0)
                        block = popularBrandColumn1;
                    else if (i == 1)
                        block = popularBrandColumn2;
                    else
                        block = popularBrandColumn3;

                    // Create view
                    View view = CardViewFactory.createBrandView(MainActivity.appContext, block, item);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openItem(item);
                            Analytics.trackEvent("sis","Click",item.imageName);
                        }
                    });
                    block.addView(view);

                    // Cycles over three columns: with 5 brands, column 1 gets items 0 and 3,
                    // column 2 gets items 1 and 4, and column 3 gets item 2.
                    i = (i + 1) % 3;
                }
            }
        }
    }

    /**
     * Loads only the item's first link into the shared search state, then shows the product list,
     * with the parameters set before the list is shown. Any exception, such as from an empty or
     * null link list, is logged and the product list is not opened.
     */
    void openItem(HomepageItem item) {
        // Open product list
        try {
            SearchState.getInstance().searchParameters.getParametersFromLinkHashMap(item.link.get(0));
            MainActivity.instance.showProductList(true);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    private void findViews() {

        titleLabel = (TextView) rootView.findViewById(R.id.alretiaTV);
        menuButton = (FrameLayout) rootView.findViewById(R.id.menuButton);
        searchButton = (FrameLayout) rootView.findViewById(R.id.searchButton);
        basketButton = (FrameLayout) rootView.findViewById(R.id.basketButton);
        basketCountLabel = (TextView) rootView.findViewById(R.id.basketCountTV);
        gridView = (StaggeredGridView) rootView.findViewById(R.id.grid_view);

        // Fonts come from AppFonts, so those typefaces must be loaded before this view is created.
        titleLabel.setTypeface(AppFonts.headerBarFont);
        basketCountLabel.setTypeface(AppFonts.headerBarFont);

        // The toolbar buttons only forward to MainActivity.instance, which must exist whenever
        // they are tapped.
        menuButton.setOnClickListener(menuClickListener);
        searchButton.setOnClickListener(searchClickListener);
        basketButton.setOnClickListener(basketClickListener);

    }

    private void findHeaderViews() {

        // Inflated with gridView as parent only for layout parameters; addHeaderView below
        // attaches it.
        headerView = MainActivity.layoutInflater.inflate(R.layout.homepage_header, gridView, false);

        croutonLayout = (FrameLayout) headerView.findViewById(R.id.croutonLayout);
        popularBrandColumn1 = (LinearLayout) headerView.findViewById(R.id.popularBrandColumn1);
        popularBrandColumn2 = (LinearLayout) headerView.findViewById(R.id.popularBrandColumn2);
        popularBrandColumn3 = (LinearLayout) headerView.findViewById(R.id.popularBrandColumn3);
        titlePopulerBrand = (TextView) headerView.findViewById(R.id.popularBrandsTV);
        moreLabel = (TextView) headerView.findViewById(R.id.moreBrandsTV);
        feedTitleLabel = (TextView) headerView.findViewById(R.id.feedContainerTitleTV);
        homepageSlider = (ViewPager) headerView.findViewById(R.id.homepageSlider);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicatorLL);

        maleButton = (FrameLayout) headerView.findViewById(R.id.maleButton);
        femaleButton = (FrameLayout) headerView.findViewById(R.id.femaleButton);

        femaleLabel = (TextView) headerView.findViewById(R.id.femaleTV);
        maleLabel = (TextView) headerView.findViewById(R.id.maleTV);
        moreLabel = (TextView) headerView.findViewById(R.id.moreBrandsTV);

        // Added before the first render, so the header holds feed position 0 from the start.
        gridView.addHeaderView(headerView);
        titlePopulerBrand.setTypeface(AppFonts.titleFont);
        femaleLabel.setTypeface(AppFonts.labelFont);
        maleLabel.setTypeface(AppFonts.labelFont);
        moreLabel.setTypeface(AppFonts.labelFont);
        feedTitleLabel.setTypeface(AppFonts.titleFont);
        moreLabel.setOnClickListener(moreBrandsClickListener);

        // The same listeners that onActivityCreated calls directly, so a tap and the automatic
        // choice take one path.
        maleButton.setOnClickListener(maleClickListener);
        femaleButton.setOnClickListener(femaleClickListener);

        // The brands button is wired only on tablet resources that are not locked to portrait.
        if (MainActivity.instance.getResources().getBoolean(R.bool.isTablet) && !MainActivity.instance.getResources().getBoolean(R.bool.portrait_only)) {
            FrameLayout brandsButton = (FrameLayout) headerView.findViewById(R.id.brandsButton);
            TextView brandsButtonLabel = (TextView) headerView.findViewById(R.id.brandsButtonTV);

            if (brandsButton != null) { // The brands button may be missing from the inflated layout
                brandsButtonLabel.setTypeface(AppFonts.titleFont);
                brandsButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Analytics.trackBrandsClick();
                        MainActivity.instance.showBrands();
                    }
                });
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.log(Log.ASSERT, "Change", "Received");
        // Column counts come from resources that can vary with orientation, so they are reread on
        // every configuration change. Before the first homepage render there is no feedAdapter
        // to refresh.
        if (AlretiaApp.isTablet) {
            gridView.setColumnCountLandscape(getResources().getInteger(R.integer.feedColumnCountLandscape));
            gridView.setColumnCountPortrait(getResources().getInteger(R.integer.feedColumnCountPortrait));
            // Requested after both counts are set, so the grid lays out once with the new values.
            gridView.requestLayout();
            if (feedAdapter != null)
                feedAdapter.notifyDataSetChanged();
        }
    }
}
