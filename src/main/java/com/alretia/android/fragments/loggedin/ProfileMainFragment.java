/*
 * Shows the account menu and a summary of the last order. onCreateView inflates the layout, lets
 * ButterKnife attach the click handlers, binds and styles the views, and hides the summary block.
 * It then requests the last-order summary for the current customer, and the answer goes to
 * ordersCallback. Each menu item opens a screen through MainActivity.instance's support fragment
 * manager and picks the container by AlretiaApp.overlayMode. The basket and favourites items first
 * unwind the back stack to a named entry.
 */
package com.alretia.android.fragments.loggedin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.fragments.product.MyFavouritesFragment;
import com.alretia.android.fragments.product.PreviousOrdersFragment;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetOrderSummaryResponse;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.AppFonts;

public class ProfileMainFragment extends Fragment {

    LinearLayout lastOrderLayout;
    TextView lastOrderTitle;
    TextView lastOrderTotalPrice;
    TextView lastOrderItemName;
    TextView lastOrderDate;
    TextView lastOrderStatus;
    ImageView lastOrderStatusIcon;

    TextView myProfileText;
    TextView myOrdersText;
    TextView myCouponsText;
    TextView myAddressesText;
    TextView myFavouritesText;
    TextView changePasswordText;
    TextView logoutText;

    /**
     * Created with this fragment during field initialisation and passed to the request in
     * onCreateView.
     */
    ApiCallback<GetOrderSummaryResponse> ordersCallback = new OrderSummaryCallback(this);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_profile_main, viewGroup, false);
        // inject only attaches the click listeners; bindViews then looks up the text views
        // separately.
        ButterKnife.inject(this, view);
        bindViews(view);
        // The block is hidden before the request goes out; whether it appears again depends on
        // ordersCallback.
        lastOrderLayout.setVisibility(View.GONE);
        // Customer.current() is dereferenced here, so this screen needs a current customer.
        ApiClient.api.getLastOrderSummary(Customer.current().guid, ordersCallback);
        Analytics.trackScreen("Account");
        return view;
    }

    @OnClick(R.id.basketButton)
    public void onBasketPressed() {
        // With POP_BACK_STACK_INCLUSIVE, the entry named BeforeLoggedIn and everything above it
        // are removed at once, so showBasket works on the unwound stack. If no entry has that
        // name, nothing is popped.
        MainActivity.instance.getSupportFragmentManager().popBackStackImmediate("BeforeLoggedIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        MainActivity.instance.showBasket();
        MainActivity.instance.setMenuEnabled(true);
    }

    @OnClick(R.id.myProfileFL)
    public void onMyProfilePressed() {
        // Each menu item uses its fragment's class name as the back-stack name, so Back returns to
        // this menu.
        replaceContentFragment(new ProfileDetailsFragment(), "ProfileDetailsFragment");
    }

    @OnClick(R.id.myOrdersFL)
    public void onPreviousOrdersPressed() {
        replaceContentFragment(new PreviousOrdersFragment(), "PreviousOrdersFragment");
    }

    @OnClick(R.id.myCouponsFL)
    public void onDiscountCouponsPressed() {
        replaceContentFragment(new DiscountCouponsFragment(), "DiscountCouponsFragment");
    }

    @OnClick(R.id.myAddressesFL)
    public void onAddressesPressed() {
        replaceContentFragment(new AddressesFragment(), "AddressesFragment");
    }

    @OnClick(R.id.myFavouritesFL)
    public void onFavouritesPressed() {
        MainActivity mainActivity = MainActivity.instance;

        // Overlay mode unwinds to BeforeOverlay and normal mode to BeforeLoggedIn, so the account
        // screens are removed before favourites opens.
        if (AlretiaApp.overlayMode) {
            mainActivity.getSupportFragmentManager().popBackStackImmediate("BeforeOverlay", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            mainActivity.getSupportFragmentManager().popBackStackImmediate("BeforeLoggedIn", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // Unlike replaceContentFragment, this puts favourites into slidingmenu_contentframe in
        // both modes, after the stack has been unwound.
        mainActivity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.slidingmenu_contentframe, new MyFavouritesFragment())
                .addToBackStack("MyFavouritesFragment")
                .commit();
        mainActivity.setMenuEnabled(true);
    }

    @OnClick(R.id.changePasswordFL)
    public void onChangePasswordPressed() {
        replaceContentFragment(new ChangePasswordFragment(), "ChangePasswordFragment");
    }

    /**
     * Replaces the main frame, or the overlay container in overlay mode, and records the change
     * under fragmentTag. The four animations are enter, exit and the pair played when the entry is
     * popped, so Back slides the other way.
     */
    private void replaceContentFragment(Fragment fragment, String fragmentTag) {
        if (!AlretiaApp.overlayMode) {
            MainActivity.instance.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.slidingmenu_mainframe, fragment)
                    .addToBackStack(fragmentTag)
                    .commit();
        } else {
            MainActivity.instance.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.overlayContentFL, fragment)
                    .addToBackStack(fragmentTag)
                    .commit();
        }
    }

    @OnClick(R.id.logoutFL)
    public void onLogoutPressed() {
        // Only asks for confirmation. The dialog has a positive and a neutral button, and what
        // each does is decided by LogoutDialogCallback, which is built with this fragment.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(MainActivity.instance)
                .title("Emin misiniz?")
                .content("Alretia üyeliğinizden çıkış yapmak isteğinize emin misiniz?")
                .positiveText("Çıkış Yap")
                .neutralText("Vazgeç")
                .icon(getResources().getDrawable(R.drawable.app_icon))
                .callback(new LogoutDialogCallback(this))
                .show();
    }

    /**
     * Looks up the summary and menu text views and sets their fonts; click handling for the menu
     * rows comes from ButterKnife.inject, not from here.
     */
    private void bindViews(View view) {
        lastOrderLayout = (LinearLayout) ButterKnife.findById(view, R.id.lastOrderLL);
        lastOrderTitle = (TextView) ButterKnife.findById(view, R.id.lastOrderTitleTV);
        lastOrderTotalPrice = (TextView) ButterKnife.findById(view, R.id.lastOrderTotalPriceTV);
        lastOrderItemName = (TextView) ButterKnife.findById(view, R.id.lastOrderItemNameTV);
        lastOrderDate = (TextView) ButterKnife.findById(view, R.id.lastOrderDateTV);
        lastOrderStatus = (TextView) ButterKnife.findById(view, R.id.lastOrderStatusTV);
        lastOrderStatusIcon = (ImageView) ButterKnife.findById(view, R.id.lastOrderStatusIV);

        myProfileText = (TextView) ButterKnife.findById(view, R.id.myProfileTV);
        myOrdersText = (TextView) ButterKnife.findById(view, R.id.myOrdersTV);
        myCouponsText = (TextView) ButterKnife.findById(view, R.id.myCouponsTV);
        myAddressesText = (TextView) ButterKnife.findById(view, R.id.myAddressesTV);
        myFavouritesText = (TextView) ButterKnife.findById(view, R.id.myFavouritesTV);
        changePasswordText = (TextView) ButterKnife.findById(view, R.id.changePasswordTV);
        logoutText = (TextView) ButterKnife.findById(view, R.id.logoutTV);

        lastOrderTitle.setTypeface(AppFonts.bold);
        lastOrderTotalPrice.setTypeface(AppFonts.regular);
        lastOrderItemName.setTypeface(AppFonts.regular);
        lastOrderDate.setTypeface(AppFonts.regular);
        lastOrderStatus.setTypeface(AppFonts.regular);

        myProfileText.setTypeface(AppFonts.regular);
        myOrdersText.setTypeface(AppFonts.regular);
        myCouponsText.setTypeface(AppFonts.regular);
        myAddressesText.setTypeface(AppFonts.regular);
        myFavouritesText.setTypeface(AppFonts.regular);
        changePasswordText.setTypeface(AppFonts.regular);
        logoutText.setTypeface(AppFonts.regular);
    }
}
