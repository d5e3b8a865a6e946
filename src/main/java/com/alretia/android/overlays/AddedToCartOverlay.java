/*
 * Shows an overlay with fixed text and three buttons, sets the shared fonts on its text views, and
 * attaches three click listeners that are each built with this fragment so they can act on it.
 * onCreateView inflates the root view before calling bindViews, which looks up every view under
 * that root, so bindViews cannot run before inflation.
 */
package com.alretia.android.overlays;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.share.AppFonts;

public class AddedToCartOverlay extends Fragment {
    View rootView;
    TextView titleText;
    TextView messageText;
    TextView continueText;
    TextView goToCartText;
    LinearLayout backToProductsButton;
    FrameLayout goToCartButton;
    ImageView closeImage;
    /**
     * These listeners are created when the fields are initialized, before any view exists. They
     * only hold this fragment, and bindViews attaches them to the views later.
     */
    View.OnClickListener backToProductsListener = new ProductListBackListener(this);
    View.OnClickListener closeListener = new CloseOverlayListener(this);
    View.OnClickListener goToCartListener = new GoToCartClickListener(this);

    public AddedToCartOverlay() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.overlay_added_cart, container, false);
        bindViews();

        return rootView;
    }

    private void bindViews() {
        titleText = (TextView) rootView.findViewById(R.id.txtAddedToCartTitle);
        messageText = (TextView) rootView.findViewById(R.id.txtAddedToCartMessage);
        continueText = (TextView) rootView.findViewById(R.id.txtContinueButton);
        goToCartText = (TextView) rootView.findViewById(R.id.txtGoToCartBtn);
        backToProductsButton = (LinearLayout) rootView.findViewById(R.id.btnBackToProducts);
        goToCartButton = (FrameLayout) rootView.findViewById(R.id.btnGoToCart);
        closeImage = (ImageView) rootView.findViewById(R.id.btnClose);

        titleText.setTypeface(AppFonts.bold);
        messageText.setTypeface(AppFonts.regular);
        continueText.setTypeface(AppFonts.regular);
        goToCartText.setTypeface(AppFonts.bold);

        closeImage.setOnClickListener(closeListener);
        backToProductsButton.setOnClickListener(backToProductsListener);
        // The go-to-cart button uses a listener that both closes the overlay and opens the basket.
        goToCartButton.setOnClickListener(goToCartListener);
    }
}
