/*
 * Builds the discount overlay and wires its three buttons to listener classes that keep a
 * reference back to this fragment and work on its package-private fields. The select button opens
 * a card list that fills selectedGiftCard and isCouponSelected. The use button reads those fields
 * and the code input, then calls the server with couponCallback; the close button pops the
 * overlay. When the only card has id 0, the list step is skipped and the code field opens at once
 * with the keyboard.
 */
package com.alretia.android.fragments.payment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetCheckoutResponse;
import com.alretia.android.share.AppFonts;

import java.util.ArrayList;

/**
 * Overlay for applying a discount, either a stored gift card or a typed coupon code. The caller
 * must set giftCards and paymentFragment before the view is created; both are kept in the saved
 * state.
 */
public class GiftCardDialogFragment extends Fragment {
    View rootView;

    /**
     * These are public so the opener can assign them directly; the picker builds its rows from
     * giftCards in the same order, index for index.
     */
    public ArrayList<GetCheckoutResponse.CheckoutGiftCard> giftCards;
    public PaymentFragment paymentFragment;

    /**
     * Stays null until a card is chosen or preset; GiftCardUseClickListener treats null as nothing
     * chosen and outlines the select button in red.
     */
    GetCheckoutResponse.CheckoutGiftCard selectedGiftCard;
    /**
     * True when the chosen entry is the code option; the use button then sends the typed code
     * instead of a card id.
     */
    Boolean isCouponSelected = false;

    TextView titleView;
    ImageView closeButton;
    TextView couponsTitleView;
    FrameLayout selectCouponButton;
    TextView couponsSelectedView;
    FrameLayout enterCodeLayout;
    TextView codeTitleView;
    EditText codeInput;
    FrameLayout useCouponButton;
    TextView useButtonView;

    private View.OnClickListener selectCouponListener = new GiftCardSelectClickListener(this);
    private View.OnClickListener closeListener = new GiftCardCloseClickListener(this);
    private View.OnClickListener useCouponListener = new GiftCardUseClickListener(this);
    /**
     * Both server calls from the use button share this callback, and its handler closes the
     * overlay when the reply arrives.
     */
    ApiCallback<GetCheckoutResponse> couponCallback = new GiftCardUseCallback(this);

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system rebuilds the overlay with the no-arg constructor, after a rotation for
        // example, so the cards and the payment form come back from the saved state.
        if (savedInstanceState != null) {
            // This is an unchecked cast of the saved list; the card type has to be Serializable
            // for the round trip through onSaveInstanceState.
            this.giftCards = (ArrayList<GetCheckoutResponse.CheckoutGiftCard>) savedInstanceState.getSerializable("giftCards");
            this.paymentFragment = (PaymentFragment) getFragmentManager().getFragment(savedInstanceState, "paymentFragment");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("giftCards", this.giftCards);
        // putFragment stores a reference key for paymentFragment, so that fragment must currently
        // be in this same fragment manager or the call throws.
        getFragmentManager().putFragment(outState, "paymentFragment", this.paymentFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.overlay_giftcard, container, false);

        // initViews has to run before the check below, because the preset branch uses the views it
        // looks up.
        initViews();

        // A single card with id 0 is treated as the code entry: the picker is hidden and the code
        // field is shown. For example, a list holding only a card with id 0 lands straight on the
        // code input.
        if (this.giftCards.size() == 1 && this.giftCards.get(0).id == 0) {
            this.selectedGiftCard = this.giftCards.get(0);
            this.couponsSelectedView.setText(this.selectedGiftCard.text);
            this.isCouponSelected = true;

            this.couponsTitleView.setVisibility(View.GONE);
            this.selectCouponButton.setVisibility(View.GONE);
            this.codeTitleView.setVisibility(View.VISIBLE);
            this.enterCodeLayout.setVisibility(View.VISIBLE);

            this.codeInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) MainActivity.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

        return rootView;
    }

    private void initViews() {
        this.closeButton = (ImageView) rootView.findViewById(R.id.btnClose);
        this.titleView = (TextView) rootView.findViewById(R.id.txtGiftcardTitle);
        this.couponsTitleView = (TextView) rootView.findViewById(R.id.txtCouponsTitle);
        this.selectCouponButton = (FrameLayout) rootView.findViewById(R.id.btnSelectCoupon);
        this.couponsSelectedView = (TextView) rootView.findViewById(R.id.txtCouponsSelected);
        this.enterCodeLayout = (FrameLayout) rootView.findViewById(R.id.enterCodeFL);
        this.codeTitleView = (TextView) rootView.findViewById(R.id.txtCodeTitle);
        this.codeInput = (EditText) rootView.findViewById(R.id.etEnterCode);
        this.useCouponButton = (FrameLayout) rootView.findViewById(R.id.btnUseCoupon);
        this.useButtonView = (TextView) rootView.findViewById(R.id.txtUseButton);

        this.titleView.setTypeface(AppFonts.boldFont);
        this.couponsTitleView.setTypeface(AppFonts.regularFont);
        this.couponsSelectedView.setTypeface(AppFonts.regularFont);
        this.codeTitleView.setTypeface(AppFonts.regularFont);
        this.codeInput.setTypeface(AppFonts.regularFont);
        this.useButtonView.setTypeface(AppFonts.boldFont);

        this.selectCouponButton.setOnClickListener(this.selectCouponListener);
        this.closeButton.setOnClickListener(this.closeListener);
        this.useCouponButton.setOnClickListener(this.useCouponListener);
    }

}
