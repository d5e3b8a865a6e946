/*
 * Shows the brand list and, on tablets, a paged product grid for the selected brand. onCreateView
 * inflates and binds the views, then either fetches the brands once through BrandsCallback or
 * reattaches the adapter it kept. A brand tap goes through BrandItemClickListener to selectBrand,
 * which rebuilds the shared search parameters; phones then open the product list, while tablets
 * search in place. On tablets, ProductScrollListener and BrandProductsCallback share two flags so
 * that one page is requested at a time until an empty page arrives.
 */
package com.alretia.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.adapters.BrandListAdapter;
import com.alretia.android.adapters.ProductListAdapter;
import com.alretia.android.models.Brand;
import com.alretia.android.models.Product;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetBrandsResponse;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchResultListener;
import com.alretia.android.share.SearchState;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BrandsFragment extends Fragment {

    public BrandsFragment() {

    }

    TextView titleTextView;

    FrameLayout menuButton;
    FrameLayout searchButton;
    FrameLayout cartButton;

    /**
     * Null only before the first onCreateView. The adapter outlives the view, so a recreated view
     * reuses the brands already loaded instead of requesting them again.
     */
    BrandListAdapter brandsAdapter = null;
    StickyListHeadersListView brandsListView;

    /**
     * The product grid fields and infoTextView are bound only on tablets and stay null on phones.
     */
    RecyclerView productsRecyclerView;

    ProductListAdapter productListAdapter;

    GridLayoutManager productsLayoutManager;

    TextView infoTextView;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_brands, container,false);

        bindViews(view);

        // On first creation an empty adapter is shown at once; it is filled when BrandsCallback
        // receives the brand list.
        if (this.brandsAdapter == null) {
            this.brandsAdapter = new BrandListAdapter(MainActivity.instance, new ArrayList<Brand>());
            this.brandsListView.setAdapter(this.brandsAdapter);
            LoadingDialogs.showBrandsLoading(MainActivity.instance);
            ApiClient.api.getBrands(brandsCallback);
        } else {
            this.brandsListView.setAdapter(this.brandsAdapter);
            this.brandsAdapter.notifyDataSetChanged();
        }

        this.brandsListView.setOnItemClickListener(this.brandItemClickListener);


        // On phones the sliding menu can be dragged open from anywhere over the content.
        if (!AlretiaApp.isTablet) {
            MainActivity.instance.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        }

        return view;
    }

    private void bindViews(View view)
    {
        this.titleTextView = (TextView)view.findViewById(R.id.titleTV);
        this.menuButton = (FrameLayout)view.findViewById(R.id.menuButton);
        this.searchButton = (FrameLayout)view.findViewById(R.id.searchButton);
        this.cartButton = (FrameLayout)view.findViewById(R.id.cartButton);
        this.brandsListView = (StickyListHeadersListView)view.findViewById(R.id.brandsLV);

        this.titleTextView.setTypeface(AppFonts.titleTypeface);

        // These listener fields are set by field initializers when the fragment is constructed, so
        // they already exist when onCreateView reaches here.
        this.searchButton.setOnClickListener(this.searchClickListener);
        this.cartButton.setOnClickListener(this.cartClickListener);
        this.menuButton.setOnClickListener(new MenuClickListener(this));

        if (AlretiaApp.isTablet) {
            this.productsRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
            this.infoTextView = ButterKnife.findById(view, R.id.txtInfo);
            this.infoTextView.setTypeface(AppFonts.infoTypeface);
            this.infoTextView.setText("Lütfen ürünlerini görmek istediğiniz markayı seçiniz.");
            this.productListAdapter = new ProductListAdapter(new ArrayList<Product>());

            // The column count comes from an integer resource, so it can differ by screen
            // configuration.
            this.productsLayoutManager = new GridLayoutManager(MainActivity.instance, getResources().getInteger(R.integer.brandProductListColumn));

            this.productsRecyclerView.setLayoutManager(this.productsLayoutManager);
            this.productsRecyclerView.setAdapter(this.productListAdapter);
            this.productsRecyclerView.setOnScrollListener(scrollListener);

        }

    }

    private ApiCallback<GetBrandsResponse> brandsCallback = new BrandsCallback(this);

    private AdapterView.OnItemClickListener brandItemClickListener = new BrandItemClickListener(this);

    private View.OnClickListener searchClickListener = new SearchClickListener(this);

    private View.OnClickListener cartClickListener = new CartClickListener(this);

    /**
     * Replaces any earlier search with one for this brand and the left menu's current gender.
     */
    void selectBrand(Brand brand) {
        Analytics.trackBrand(brand.name);
        MainActivity mainAct = MainActivity.instance;
        SearchState.getInstance().searchParameters.resetSearchParameters();
        SearchState.getInstance().searchParameters.setGender(mainAct.leftMenuFragment.gender);
        SearchState.getInstance().searchParameters.brands.add(brand.id);
        if (!AlretiaApp.isTablet) {
            mainAct.showProductList(true);
            mainAct.setMenuEnabled(true);
        } else {
            // The flags are set before the request so the scroll listener does not fire a second
            // one. The fresh empty list makes BrandProductsCallback copy the first page from index
            // 0.
            this.loadingBrandProducts = true;
            this.allProductsLoaded = false;
            this.productListAdapter.products = new ArrayList<Product>();
            LoadingDialogs.showProgress();
            SearchState.getInstance().search(true, productsCallback);
        }
    }

    /**
     * Shared with ProductScrollListener and BrandProductsCallback: loadingBrandProducts is true
     * while a page request runs, and allProductsLoaded is true once a page has come back empty.
     */
    Boolean loadingBrandProducts = false;
    Boolean allProductsLoaded = false;

    RecyclerView.OnScrollListener scrollListener = new ProductScrollListener(this);

    SearchResultListener productsCallback = new BrandProductsCallback(this);

}
