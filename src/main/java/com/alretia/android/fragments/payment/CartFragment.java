/*
 * Shows the shopping cart. onCreateView inflates the layout, fills the view fields and starts
 * loadCart, which asks the cart service for the current customer's cart. Results come back through
 * cartCallback and updateCallback. updateTotals and populateItems read the shared cart field to
 * fill the totals rows and the item list, and each item row gets plus, minus and delete listeners.
 * updateQuantity and deleteItem send item changes to the service. The purchase button leads to
 * PaymentFragment for a logged-in customer and to login otherwise. Tablets also listen for
 * CART_UPDATED broadcasts while the view exists.
 */
package com.alretia.android.fragments.payment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.loggedout.LoginFragment;
import com.alretia.android.models.Cart;
import com.alretia.android.models.CartItem;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetCartResponse;
import com.alretia.android.service.response.UpdateCartResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.CardViewFactory;
import com.alretia.android.share.LoadingDialogs;

import java.util.HashMap;

/**
 * Shopping cart screen with the cart items and the order totals.
 */
public class CartFragment extends Fragment {

    /**
     * View references set by bindViews. They stay null until onCreateView has run, so loadCart,
     * updateTotals and populateItems need the view to exist first.
     */
    TextView titleText;
    TextView basketCountText;
    FrameLayout croutonLayout;
    LinearLayout productsContainer;
    LinearLayout paymentFooter;
    FrameLayout emptyCartLayout;
    TextView emptyCartTitleText;
    TextView emptyCartSubText;
    FrameLayout emptyCartButtonLayout;
    TextView emptyCartButtonText;
    FrameLayout subtotalLayout;
    TextView subtotalLabel;
    TextView subtotalValue;
    FrameLayout cargoLayout;
    TextView cargoLabel;
    TextView cargoValue;
    FrameLayout cargoDiscountLayout;
    TextView cargoDiscountLabel;
    TextView cargoDiscountValue;
    FrameLayout discountsLayout;
    TextView discountsLabel;
    TextView discountsValue;
    FrameLayout finalPriceLayout;
    TextView finalPriceLabel;
    TextView finalPriceValue;
    FrameLayout purchaseButtonLayout;
    TextView purchaseButtonText;
    /**
     * The cart on display. updateTotals and populateItems read it without a null check, and
     * onPurchaseButtonPressed hands this same object to PaymentFragment.
     */
    Cart cart;
    /**
     * Set to true by loadCart when a fetch starts.
     */
    Boolean isLoading = false;

    /**
     * Created together with the fragment; it is registered and unregistered only on tablets.
     */
    private BroadcastReceiver cartUpdateReceiver = new CartUpdateReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_cart, container, false);

        // ButterKnife.inject attaches the @OnClick handlers for the purchase and empty-cart
        // buttons through CartFragment$$ViewInjector.
        ButterKnife.inject(this, rootView);

        // Must run before loadCart, which hides views through the fields that bindViews fills.
        bindViews(rootView);

        loadCart();

        // analytics
        Analytics.trackScreen();

        // listen to events
        if (AlretiaApp.isTablet) {
            // The receiver is registered only on tablets. It must be unregistered in
            // onDestroyView under the same condition, so that a destroyed view never receives
            // CART_UPDATED.
            LocalBroadcastManager.getInstance(MainActivity.appContext).registerReceiver(
                    cartUpdateReceiver, new IntentFilter("CART_UPDATED"));
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // stop listening to events
        if (AlretiaApp.isTablet) {
            LocalBroadcastManager.getInstance(MainActivity.appContext).unregisterReceiver(cartUpdateReceiver);
        }
    }

    /**
     * Fetch cart items from cart service
     */
    public void loadCart() {
        // The crouton area, the payment footer and the empty-cart panel are hidden while the
        // request runs; this method shows none of them again.
        croutonLayout.setVisibility(View.GONE);
        paymentFooter.setVisibility(View.GONE);
        emptyCartLayout.setVisibility(View.GONE);

        // Phones show a progress dialog during the fetch, while tablets start the request with no
        // dialog.
        if (!AlretiaApp.isTablet) {
            LoadingDialogs.showProgress();
        }

        isLoading = true;

        HashMap<String, String> options = new HashMap<String, String>();
        // The only request parameter is the current customer's guid.
        options.put("guid", Customer.current().guid);

        // The call returns at once, and the result arrives later in cartCallback.
        ApiClient.api.getCart(options, cartCallback);
    }

    /**
     * Initialized when the fragment is constructed, so it exists before any loadCart call passes
     * it to the API.
     */
    public ApiCallback<GetCartResponse> cartCallback = new CartFetchCallback(this);

    /**
     * Print cart totals to labels
     */
    void updateTotals() {

        // update totals
        subtotalValue.setText(MainActivity.numberFormat.format(this.cart.itemAmountPrice) + " " + this.cart.currency);
        // Each amount is shown as MainActivity.numberFormat's text, then a space, then the cart
        // currency.
        cargoValue.setText(MainActivity.numberFormat.format(this.cart.shippingFeePrice) + " " + this.cart.currency);

        // free shipping?
        if (this.cart.discountShippingFeePrice > 0) {
            // The shipping discount row shows only for a positive amount; 0 or a negative value
            // hides it. For example, a discount of 15 shows as "- ", the formatted 15 and the
            // currency. The label falls back to the fixed free-shipping text when
            // cargoDiscountDescriptions is null.
            cargoDiscountLayout.setVisibility(View.VISIBLE);
            cargoDiscountLabel.setText(this.cart.cargoDiscountDescriptions != null ? this.cart.cargoDiscountDescriptions : "Ücretsiz Kargo");
            cargoDiscountValue.setText("- " + MainActivity.numberFormat.format(this.cart.discountShippingFeePrice) + " " + this.cart.currency);
        } else {
            cargoDiscountLayout.setVisibility(View.GONE);
        }

        // discounts?
        if (this.cart.discountAmountPrice > 0) {
            discountsLayout.setVisibility(View.VISIBLE);

            // Unlike the shipping label, this label gets " :" appended to the description, and the
            // fallback text already ends with it.
            discountsLabel.setText(this.cart.discountDescriptions != null ? this.cart.discountDescriptions + " :" : "İndirim :");
            discountsValue.setText("- " + MainActivity.numberFormat.format(this.cart.discountAmountPrice) + " " + this.cart.currency);
        } else {
            discountsLayout.setVisibility(View.GONE);
        }

        // final price
        finalPriceValue.setText(MainActivity.numberFormat.format(this.cart.amountTotalPrice) + " " + this.cart.currency);
    }

    /**
     * Add cart items to list
     */
    void populateItems() {
        // Old rows are removed first, so calling this again rebuilds the list instead of appending
        // duplicates.
        productsContainer.removeAllViews();

        for (CartItem item : this.cart.items) {

            View itemView = CardViewFactory.createCartItemView(
                    MainActivity.instance, productsContainer, item);

            // A missing stock limit defaults to 9. The default is written back onto the item, so
            // later calls also see 9.
            if (item.productMinStockQty == null) {
                item.productMinStockQty = 9;
            }

            FrameLayout btnQtyPlus = (FrameLayout)itemView.findViewById(R.id.btnQtyPlus);
            // The plus button stays active while qty is below the limit. With a limit of 9, qty 8
            // can still go up, but qty 9 gets the out-of-stock listener and an alpha of 0.4.
            if (item.qty < item.productMinStockQty) {
                btnQtyPlus.setAlpha(1);
                btnQtyPlus.setOnClickListener(new CartQuantityIncrementListener(this, item));
            } else {
                btnQtyPlus.setAlpha(0.4f);
                btnQtyPlus.setOnClickListener(new OutOfStockClickListener(this, item));
            }

            FrameLayout btnQtyMinus = (FrameLayout)itemView.findViewById(R.id.btnQtyMinus);
            // The minus button works only above 1. At qty 1 it is dimmed and no listener is
            // attached here, so the quantity cannot drop to 0 this way and only delete removes the
            // item.
            if (item.qty > 1) {
                btnQtyMinus.setAlpha(1);
                btnQtyMinus.setOnClickListener(new CartQuantityDecrementListener(this, item));
            } else {
                btnQtyMinus.setAlpha(0.4f);
            }

            FrameLayout btnDelete = (FrameLayout)itemView.findViewById(R.id.btnDelete);
            // Delete is attached to every row, whatever the quantity.
            btnDelete.setOnClickListener(new CartRemoveItemListener(this, item));

            // haptic feedback
            itemView.setHapticFeedbackEnabled(true);

            productsContainer.addView(itemView);
        }
    }

    /**
     * User changed quantity. Send the new quantity to the update service.
     */
    public void updateQuantity(CartItem item, Integer quantity) {

        // Every value is converted to a string because the options map is String to String.
        HashMap<String, String> options = new HashMap<String, String>();
        options.put("id", String.valueOf(item.id));
        options.put("matrixId", String.valueOf(item.matrixID));
        options.put("guid", Customer.current().guid);
        options.put("qty", String.valueOf(quantity));

        // The reply goes to updateCallback, which deleteItem shares.
        ApiClient.api.updateCart(options, updateCallback);
    }

    /**
     * Shared by updateQuantity and deleteItem; unlike cartCallback, it is private.
     */
    private ApiCallback<UpdateCartResponse> updateCallback = new CartUpdateCallback(this);

    /**
     * User requested to delete cart item. Start delete service.
     */
    public void deleteItem(CartItem item) {

        HashMap<String, String> options = new HashMap<String, String>();
        options.put("id", String.valueOf(item.id));
        options.put("matrixId", String.valueOf(item.matrixID));
        options.put("guid", Customer.current().guid);
        // Delete sends the same four fields as an update, with the item's current qty, but calls
        // deleteCartItem instead.
        options.put("qty", String.valueOf(item.qty));

        ApiClient.api.deleteCartItem(options, updateCallback);
    }


    /*
        UI callbacks
     */

    @OnClick(R.id.purchaseButton)
    public void onPurchaseButtonPressed() {
        // Checkout needs a logged-in customer; otherwise the login flow starts.
        if (Customer.current().isLoggedIn) {
            if (AlretiaApp.isTablet) {
                // reappear side menu
                MainActivity.instance.setMenuEnabled(true);
            }

            // PaymentFragment gets a reference to this same Cart object rather than a copy, so
            // changes made through either reference are seen by both.
            PaymentFragment f = new PaymentFragment();
            f.cart = this.cart;

            FragmentTransaction transaction = MainActivity.instance.getSupportFragmentManager().beginTransaction();

            // The four animations are enter, exit, pop enter and pop exit, so pressing Back slides
            // the cart back in from the left.
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

            // replace plus addToBackStack keeps this transaction under the name BeforePayment, so
            // Back returns to the cart screen.
            transaction.replace(R.id.slidingmenu_mainframe, f);
            transaction.addToBackStack("BeforePayment");
            transaction.commit();
        } else {

            if (!AlretiaApp.isTablet) {
                // On phones the dialog and the login navigation happen together. The
                // login screen opens without waiting for the dialog to be dismissed.
                new MaterialDialog.Builder(MainActivity.instance)
                        .title("Üye girişi")
                        .content("Lütfen devam etmek için üye girişi yapın.")
                        .positiveText("Tamam")
                        .icon(getResources().getDrawable(R.drawable.app_icon))
                        .show();

                FragmentTransaction loginTransaction = MainActivity.instance.getSupportFragmentManager().beginTransaction();

                loginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

                loginTransaction.replace(R.id.slidingmenu_mainframe, new LoginFragment());
                loginTransaction.addToBackStack("BeforeLoggedOut");
                loginTransaction.commit();
            } else {

                // Tablets show login as an overlay instead of replacing the main frame.
                MainActivity.instance.setMenuEnabled(true);

                LoginFragment loginFragment = new LoginFragment();
                // The tablet login is told there is a pending purchase and is given this fragment, so
                // it can resume the checkout after logging in.
                loginFragment.pendingPurchase = true;
                loginFragment.cartFragment = this;
                MainActivity.instance.replaceWithOverlay(loginFragment);
            }
        }
    }

    @OnClick(R.id.emptyCartButtonFL)
    public void onContinueShoppingPressed() {
        if (!AlretiaApp.isTablet) {
            // Phones go back to whichever screen opened the cart by popping the back stack.
            MainActivity.instance.getSupportFragmentManager().popBackStack();
        } else {
            // go back to home screen
            MainActivity.instance.showHome();

            // show side menu
            MainActivity.instance.setMenuEnabled(true);
        }
    }

    private void bindViews(View root) {
        // findById returns null when an id is missing, and the setTypeface calls below would then
        // throw, so every id here must exist in fragment_cart.
        this.titleText = (TextView)ButterKnife.findById(root, R.id.titleTV);
        this.basketCountText = (TextView)ButterKnife.findById(root, R.id.basketCountTV);
        this.croutonLayout = (FrameLayout)ButterKnife.findById(root, R.id.croutonLayout);
        this.productsContainer = (LinearLayout)ButterKnife.findById(root, R.id.cartProductsContainer);
        this.paymentFooter = (LinearLayout)ButterKnife.findById(root, R.id.paymentFooterLL);
        this.emptyCartLayout = (FrameLayout)ButterKnife.findById(root, R.id.emptyCartFL);
        this.emptyCartTitleText = (TextView)ButterKnife.findById(root, R.id.txtEmptyCartTitle);
        this.emptyCartSubText = (TextView)ButterKnife.findById(root, R.id.txtEmptyCartSub);
        this.emptyCartButtonLayout = (FrameLayout)ButterKnife.findById(root, R.id.emptyCartButtonFL);
        this.emptyCartButtonText = (TextView)ButterKnife.findById(root, R.id.txtEmptyCartButton);
        this.subtotalLayout = (FrameLayout)ButterKnife.findById(root, R.id.araToplamLL);
        this.subtotalLabel = (TextView)ButterKnife.findById(root, R.id.txtAraToplam);
        this.subtotalValue = (TextView)ButterKnife.findById(root, R.id.txtAraToplamVal);
        this.cargoLayout = (FrameLayout)ButterKnife.findById(root, R.id.cargoLL);
        this.cargoLabel = (TextView)ButterKnife.findById(root, R.id.txtCargo);
        this.cargoValue = (TextView)ButterKnife.findById(root, R.id.txtCargoVal);
        this.cargoDiscountLayout = (FrameLayout)ButterKnife.findById(root, R.id.cargoDiscountLL);
        this.cargoDiscountLabel = (TextView)ButterKnife.findById(root, R.id.txtCargoDiscount);
        this.cargoDiscountValue = (TextView)ButterKnife.findById(root, R.id.txtCargoDiscountVal);
        this.discountsLayout = (FrameLayout)ButterKnife.findById(root, R.id.discountsLL);
        this.discountsLabel = (TextView)ButterKnife.findById(root, R.id.txtDiscounts);
        this.discountsValue = (TextView)ButterKnife.findById(root, R.id.txtDiscountsVal);
        this.finalPriceLayout = (FrameLayout)ButterKnife.findById(root, R.id.finalPriceLL);
        this.finalPriceLabel = (TextView)ButterKnife.findById(root, R.id.txtFinalPrice);
        this.finalPriceValue = (TextView)ButterKnife.findById(root, R.id.txtFinalPriceVal);
        this.purchaseButtonLayout = (FrameLayout)ButterKnife.findById(root, R.id.purchaseButton);
        this.purchaseButtonText = (TextView)ButterKnife.findById(root, R.id.purchaseButtonTV);

        // set fonts
        this.titleText.setTypeface(AppFonts.bold);
        this.basketCountText.setTypeface(AppFonts.medium);
        this.subtotalLabel.setTypeface(AppFonts.regular);
        this.subtotalValue.setTypeface(AppFonts.regular);
        this.cargoLabel.setTypeface(AppFonts.regular);
        this.cargoValue.setTypeface(AppFonts.regular);
        this.cargoValue.setTypeface(AppFonts.regular);
        this.cargoDiscountLabel.setTypeface(AppFonts.regular);
        this.cargoDiscountValue.setTypeface(AppFonts.regular);
        this.discountsLabel.setTypeface(AppFonts.regular);
        this.discountsValue.setTypeface(AppFonts.regular);
        this.finalPriceLabel.setTypeface(AppFonts.bold);
        this.finalPriceValue.setTypeface(AppFonts.bold);
        this.purchaseButtonText.setTypeface(AppFonts.bold);
        this.emptyCartTitleText.setTypeface(AppFonts.regular);
        this.emptyCartSubText.setTypeface(AppFonts.regular);
        this.emptyCartButtonText.setTypeface(AppFonts.bold);

        if (AlretiaApp.isTablet) {
            // The back-to-shopping row is looked up only on tablets.
            TextView backToShoppingTV = (TextView) ButterKnife.findById(root, R.id.backToShoppingTV);
            LinearLayout backToShoppingLL = (LinearLayout) ButterKnife.findById(root, R.id.backToShoppingLL);
            backToShoppingTV.setTypeface(AppFonts.regular);

            // A tap on the back-to-shopping row is handled by CartMenuClickListener, which is
            // given this fragment.
            backToShoppingLL.setOnClickListener(new CartMenuClickListener(this));
        }
    }
}
