/*
 * Builds one card per favorite item for a list view. Delete, add-to-cart and product-image taps
 * are routed to the MyFavouritesFragment held in the public fragment field. Each call builds its
 * view through CardViewFactory, and convertView is never reused. In-stock items get a green button
 * and cart and detail listeners. Out-of-stock items get a red button with a different label and
 * neither listener.
 */
package com.alretia.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.MyFavouritesFragment;
import com.alretia.android.service.response.GetFavoritesResponse;
import com.alretia.android.share.CardViewFactory;

import java.util.ArrayList;

public class FavoritesAdapter extends BaseAdapter {
    /**
     * Not set by the constructor. getCount and getView read it directly, so it must be assigned
     * before the list asks for rows.
     */
    public ArrayList<GetFavoritesResponse.FavoriteItem> favorites;

    private Context context;

    /**
     * The click listeners read this field only when tapped, so it must be set before any row can
     * be tapped.
     */
    public MyFavouritesFragment fragment;

    @Override
    public Object getItem(int position) {
        return getFavorite(position);
    }

    public FavoritesAdapter(Context context) {
        super();

        this.context = context;
    }

    @Override
    public int getCount() {
        return favorites.size();
    }

    public GetFavoritesResponse.FavoriteItem getFavorite(int position) {
        return favorites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GetFavoritesResponse.FavoriteItem favoriteItem = favorites.get(position);

        // A fresh card is built on every call, so nothing carries over from an earlier row. The
        // factory is given MainActivity.instance, not the stored context.
        View favoriteView = CardViewFactory.createFavoriteView(MainActivity.instance, parent, favoriteItem);

        FrameLayout deleteFL = (FrameLayout) favoriteView.findViewById(R.id.deleteFL);
        // The delete action is attached in both stock states, so out-of-stock favorites can still
        // be removed.
        deleteFL.setOnClickListener(new FavoriteDeleteClickListener(this, favoriteItem));


        // noStock decides both the button colour and which taps get listeners. In the out-of-stock
        // branch, neither the button nor the image gets a listener from this adapter.
        if (!favoriteItem.noStock) {
            FrameLayout btnAddToCart = (FrameLayout) ButterKnife.findById(favoriteView, R.id.btnAddToCart);
            TextView txtAddToCart = (TextView) ButterKnife.findById(favoriteView, R.id.txtAddToCart);
            btnAddToCart.setBackgroundResource(R.drawable.button_background_green);
            txtAddToCart.setText("Sepete Ekle");
            btnAddToCart.setOnClickListener(new FavoriteAddToCartListener(this, favoriteItem));

            ImageView productImage = (ImageView) favoriteView.findViewById(R.id.productImage);
            productImage.setOnClickListener(new FavoriteProductClickListener(this, favoriteItem));
        } else {
            FrameLayout btnAddToCart = (FrameLayout) favoriteView.findViewById(R.id.btnAddToCart);
            btnAddToCart.setBackgroundResource(R.drawable.button_background_red);

            TextView txtAddToCart = (TextView) ButterKnife.findById(favoriteView, R.id.txtAddToCart);
            txtAddToCart.setText("Yetersiz Stok");
        }

        return favoriteView;
    }
}
