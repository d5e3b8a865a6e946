/*
 * Shows the customer's favourites in a staggered grid. onCreateView inflates the layout, binds the
 * views with an empty adapter, then shows a loading dialog and requests the favourites for the
 * current customer's guid; FavoritesFetchCallback handles the reply. moveToCart, openProductDetail
 * and removeFromFavorites each act on a single FavoriteItem. The first and last send a request
 * with their own callback, and the middle one pushes a product detail fragment. The basket and
 * empty-state buttons leave for the basket or the home page.
 */
package com.alretia.android.fragments.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.etsy.android.grid.StaggeredGridView;
import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.adapters.FavoritesAdapter;
import com.alretia.android.models.Customer;
import com.alretia.android.models.ProductDetailParameters;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetFavoritesResponse;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.LoadingDialogs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wishlist page fragment (Favoriler)
 */
public class MyFavouritesFragment extends Fragment {

    TextView titleView;
    FrameLayout croutonLayout;
    TextView noFavoritesView;
    FrameLayout menuButton;
    FrameLayout emptyButton;
    StaggeredGridView gridView;

    FavoritesAdapter favoritesAdapter;
    /**
     * Created together with the fragment, so every favourites fetch this fragment makes shares one
     * callback instance.
     */
    ApiCallback<GetFavoritesResponse> favoritesCallback = new FavoritesFetchCallback(this);

    public MyFavouritesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_profile_favourites, container, false);
        // inject only wires the basket and empty-state clicks, while bindViews assigns the view
        // fields and the adapter, so both calls are needed.
        ButterKnife.inject(this, v);
        bindViews(v);

        LoadingDialogs.showFavoritesLoading(MainActivity.instance);
        HashMap<String, String> params = new HashMap<String, String>();
        // The request is keyed only by the current customer's guid.
        params.put("guid", Customer.current().guid);
        ApiClient.api.getFavorites(params, favoritesCallback);

        Analytics.trackPage("Favorites");

        return v;
    }

    /**
     * Sends one unit of the favourite to the cart, identified by its favourite id and matrix ID,
     * behind a loading dialog; AddToBasketCallback handles the reply.
     */
    public void moveToCart(GetFavoritesResponse.FavoriteItem item) {
        LoadingDialogs.showFavoritesLoading(MainActivity.instance);
        HashMap<String, String> addToCartParams = new HashMap<String, String>();
        addToCartParams.put("guid", Customer.current().guid);
        addToCartParams.put("id", String.valueOf(item.id));
        addToCartParams.put("matrixId", String.valueOf(item.matrixID));
        addToCartParams.put("qty", String.valueOf(1));
        ApiClient.api.moveToCartFromFavorites(addToCartParams, new AddToBasketCallback(this));
    }

    /**
     * Builds a detail page for the favourite's product and variant and presets selectedMatrixId.
     * ProductDetailFragment compares that ID against its favourites list.
     */
    public void openProductDetail(GetFavoritesResponse.FavoriteItem item) {
        ProductDetailFragment detailFragment = new ProductDetailFragment();
        detailFragment.productParameters = new ProductDetailParameters();
        detailFragment.productParameters.productId = item.productID;
        detailFragment.productParameters.variantId = item.variantID;
        detailFragment.selectedMatrixId = item.matrixID;

        // The detail is added on top of this screen rather than replacing it, under back stack
        // entry "Favorites", so back returns to the grid. The four animations cover enter, exit,
        // and their reverses on pop.
        MainActivity.instance.getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            .add(R.id.slidingmenu_contentframe, detailFragment)
            .addToBackStack("Favorites")
            .commit();
    }

    /**
     * Deletes the favourite by id, guid and matrix ID, also sending qty "1";
     * RemoveFavoriteCallback handles the reply.
     */
    public void removeFromFavorites(GetFavoritesResponse.FavoriteItem item) {
        LoadingDialogs.showFavoritesLoading(MainActivity.instance);
        HashMap<String, String> deleteParams = new HashMap<String, String>();
        deleteParams.put("id", String.valueOf(item.id));
        deleteParams.put("guid", Customer.current().guid);
        deleteParams.put("matrixId", String.valueOf(item.matrixID));
        deleteParams.put("qty", "1");
        ApiClient.api.deleteFromFavorites(deleteParams, new RemoveFavoriteCallback(this));
    }

    @OnClick(R.id.basketButton)
    public void onBasketPressed() {
        // Pops every entry up to and including "BeforeLoggedIn" before opening the basket; when no
        // entry has that name, nothing is popped.
        MainActivity.instance.getSupportFragmentManager().popBackStackImmediate("BeforeLoggedIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        MainActivity.instance.showBasket();
        // The side menu is re-enabled on phones only.
        if(!AlretiaApp.isTablet)
            MainActivity.instance.setMenuEnabled(true);
    }

    @OnClick(R.id.emptyButtonFL)
    public void onBackToShoppingPressed() {
        // Unlike onBasketPressed, this opens home without popping the back stack or touching the
        // menu.
        MainActivity.instance.showHome();
    }

    /**
     * Assigns the view fields by ID, applies fonts and sets the menu button listener. The adapter
     * starts with an empty list and a reference to this fragment, so the grid is empty until its
     * favorites list is filled.
     */
    public void bindViews(View v) {
        titleView = (TextView) ButterKnife.findById(v, R.id.titleTV);
        croutonLayout = (FrameLayout) ButterKnife.findById(v, R.id.croutonLayout);
        noFavoritesView = (TextView) ButterKnife.findById(v, R.id.noFavoritesTV);
        menuButton = (FrameLayout) ButterKnife.findById(v, R.id.menuButton);
        gridView = (StaggeredGridView) ButterKnife.findById(v, R.id.gridView);
        emptyButton = (FrameLayout) ButterKnife.findById(v, R.id.emptyButtonFL);

        titleView.setTypeface(AppFonts.titleFont);
        noFavoritesView.setTypeface(AppFonts.textFont);

        menuButton.setOnClickListener(new FavouritesMenuClickListener(this));

        favoritesAdapter = new FavoritesAdapter(MainActivity.instance);
        favoritesAdapter.favorites = new ArrayList<GetFavoritesResponse.FavoriteItem>();
        favoritesAdapter.fragment = this;
        gridView.setAdapter(favoritesAdapter);
    }
}
