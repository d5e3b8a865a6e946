/*
 * Holds the app's one search session: current parameters, accumulated products, facets,
 * categories, totals and fixed sort options. getInstance creates it lazily. search either starts
 * over from page one or requests the next page, and SearchCallback fills the results back in.
 * getSortName relies on getInstance having been called first.
 */
package com.alretia.android.share;

import com.alretia.android.models.Facets;
import com.alretia.android.models.FilterCategory;
import com.alretia.android.models.FilterOption;
import com.alretia.android.models.Product;
import com.alretia.android.models.SearchParameters;
import com.alretia.android.service.ApiClient;

import java.util.ArrayList;

public class SearchState {
    private static SearchState instance;

    public SearchParameters searchParameters;
    public ArrayList<SearchParameters> appliedParameters = new ArrayList<>();
    public Facets facets;
    public ArrayList<FilterCategory> categories;
    public ArrayList<Product> products;
    public ArrayList<FilterOption> sortOptions;
    public Integer productCount = 0;
    public Integer totalCount = 0;
    public Boolean isReset = false;
    private ArrayList<String> history = new ArrayList<>();

    public static SearchState getInstance() {
        if(instance == null) {
            instance = new SearchState();
            instance.searchParameters = new SearchParameters();
            instance.products = new ArrayList<>();

            // Sort options are built once, when the single instance is created.
            initSortOptions();
        }

        return instance;
    }

    private SearchState() { }

    public void search(Boolean isReset, SearchResultListener searchListener) {
        this.productCount = 0;
        this.isReset = isReset;

        if(this.isReset) {
            // The current parameters object itself is added to appliedParameters before a reset
            // search.
            appliedParameters.add(searchParameters);

            products.clear();
            searchParameters.pageIndex = 0;
        }

        // Request the next page; after a reset this is the first page
        searchParameters.pageIndex++;

        ApiClient.api.search(this.searchParameters.getCurrentParameters(), new SearchCallback(this, searchListener));
    }

    private static void initSortOptions() {
        instance.sortOptions = new ArrayList<>();

        FilterOption priceAscending = new FilterOption();
        priceAscending.id = 0;
        priceAscending.name = "Fiyata Göre Artan";
        priceAscending.count = 0;
        instance.sortOptions.add(priceAscending);

        FilterOption priceDescending = new FilterOption();
        priceDescending.id = 1;
        priceDescending.name = "Fiyata Göre Azalan";
        priceDescending.count = 0;
        instance.sortOptions.add(priceDescending);

        FilterOption newestFirst = new FilterOption();
        newestFirst.id = 2;
        newestFirst.name = "Son Eklenme Tarihine Göre";
        newestFirst.count = 0;
        instance.sortOptions.add(newestFirst);

        FilterOption oldestFirst = new FilterOption();
        oldestFirst.id = 3;
        oldestFirst.name = "İlk Eklenme Tarihine Göre";
        oldestFirst.count = 0;
        instance.sortOptions.add(oldestFirst);
    }

    public static String getSortName(Integer id) {
        // The four sort ids 0 to 3 equal their list positions, so id 2 returns the third option's
        // name; -1 means no sort and returns an empty string.
        return id == -1 ?
            "" :
            instance.sortOptions.get(id).name;

    }
}
