/*
 * Runs the first step of cancelling an order: it shows the order number, loads the cancel reasons
 * and items for that order, and checks the chosen reason and the typed message before moving on.
 * `order` must be set before the view is built, because `onCreateView` reads its orderId at once
 * and starts the details request behind a progress dialog. `CancelDetailsCallback` and
 * `CancelSubmitClickListener` both receive this fragment and read or fill its shared fields:
 * `order`, `cancelItems`, `reasons`, `selectedReason` and `description`. The next button passes
 * control to step two only when a reason is chosen and the message is not empty.
 */
package com.alretia.android.fragments.loggedin;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.models.Order;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.GetCancelDetailsResponse;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.CroutonHelper;
import com.alretia.android.share.LoadingDialogs;

import java.util.ArrayList;

import retrofit.client.Response;

public class CancelOrderStep1Fragment extends Fragment {
    /**
     * Public so the helper classes that get this fragment can fill and read it. Like `reasons`, it
     * is not set in this class and stays null until the details request succeeds.
     */
    public ArrayList<GetCancelDetailsResponse.CancelItem> cancelItems;
    public ArrayList<GetCancelDetailsResponse.CancelReason> reasons;
    /**
     * Whoever creates the fragment must set this before its view is built, since `onCreateView`
     * and `showOrderNumber` read its orderId. After a rebuild it comes back from the saved state.
     */
    public Order order;
    // views
    View rootView;
    ScrollView contentScrollView;
    TextView cancelTitleTV;
    TextView orderNumberTV;
    TextView cancelReasonTitleTV;
    TextView selectedReasonTV;
    TextView cancelMessageTitleTV;
    EditText cancelMessageET;
    FrameLayout selectReasonButton;
    FrameLayout nextButton;
    TextView nextButtonTV;
    /**
     * Stays null until a reason is picked, and the next button refuses to go on while it is null.
     */
    GetCancelDetailsResponse.CancelReason selectedReason;
    /**
     * Holds the message text captured on the last successful next click, so step two gets it as
     * its description.
     */
    String description;
    FrameLayout croutonLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system rebuilds the fragment with the no-arg constructor, after a rotation for
        // example, so the order comes back from the saved state.
        if (savedInstanceState != null)
            order = (Order) savedInstanceState.getSerializable("order");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "order" key that `onCreate` reads back, so the two keys must stay
        // equal.
        outState.putSerializable("order", order);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_order_cancel_step1, container, false);
        // Views are bound before the order number is shown and before the request starts, because
        // both the text and the callback use these fields.
        bindViews();
        showOrderNumber();
        // The progress dialog opened here is dismissed in the callback, on both the success and
        // the failure branch.
        LoadingDialogs.showProgress();
        // Asks for this order's cancel details with the current customer's guid. The answer
        // arrives later in `cancelDetailsCallback`.
        ApiClient.api.getCancelDetails(this.order.orderId, Customer.current().guid, cancelDetailsCallback);
        return rootView;

    }

    void showOrderNumber() {
        orderNumberTV.setText("Sipariş No: " + this.order.orderId);
    }

    /**
     * Frame around the message box. Its top edge is the scroll target when the box gains focus.
     */
    FrameLayout cancelMessageLayout;

    private void bindViews() {
        cancelTitleTV = (TextView) rootView.findViewById(R.id.txtCancelTitle);
        orderNumberTV = (TextView) rootView.findViewById(R.id.txtOrderNumber);
        cancelReasonTitleTV = (TextView) rootView.findViewById(R.id.txtCancelReasonTitle);
        selectedReasonTV = (TextView) rootView.findViewById(R.id.txtSelectedReason);
        cancelMessageTitleTV = (TextView) rootView.findViewById(R.id.txtCancelMessageTitle);
        cancelMessageET = (EditText) rootView.findViewById(R.id.etCancelMessage);
        nextButtonTV = (TextView) rootView.findViewById(R.id.txtNextButton);
        contentScrollView = (ScrollView) rootView.findViewById(R.id.contentSV);
        selectReasonButton = (FrameLayout) rootView.findViewById(R.id.selectReasonButton);
        nextButton = (FrameLayout) rootView.findViewById(R.id.nextButton);
        croutonLayout = (FrameLayout) rootView.findViewById(R.id.croutonLayout);
        cancelMessageLayout = (FrameLayout)rootView.findViewById(R.id.cancelMessageFL);

        cancelTitleTV.setTypeface(AppFonts.heading);
        orderNumberTV.setTypeface(AppFonts.subheading);
        cancelReasonTitleTV.setTypeface(AppFonts.body);
        selectedReasonTV.setTypeface(AppFonts.body);
        cancelMessageTitleTV.setTypeface(AppFonts.body);
        cancelMessageET.setTypeface(AppFonts.body);
        nextButtonTV.setTypeface(AppFonts.heading);

        nextButton.setOnClickListener(nextClickListener);
        // When the message box gains focus, the scroll view moves so that the box's frame sits at
        // the top.
        cancelMessageET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The scroll runs once now and once more from the scroll view's message queue,
                    // after the work already queued there. The posted run reads the frame's top
                    // again at that later time.
                    contentScrollView.post(new Runnable() {
                        public void run() {
                            contentScrollView.smoothScrollTo(0, cancelMessageLayout.getTop());
                        }
                    });
                    contentScrollView.smoothScrollTo(0, cancelMessageLayout.getTop());
                }
            }
        });
    }

    /**
     * A reply with success set to false shows a warning and closes this step by popping the back
     * stack, so the user does not stay on a form with no reasons.
     */
    ApiCallback<GetCancelDetailsResponse> cancelDetailsCallback = new ApiCallback<GetCancelDetailsResponse>() {
        @Override
        public void success(GetCancelDetailsResponse cancelDetailsResponse, Response response) {
            LoadingDialogs.dismissAll();
            if (cancelDetailsResponse.success) {
                // Reasons and cancel items are stored and the reason button is wired by CancelDetailsCallback.
                new CancelDetailsCallback(CancelOrderStep1Fragment.this).handleSuccess(cancelDetailsResponse, response);
            } else {
                CroutonHelper.showWarning("İptal bilgileri alınamadı. Lütfen daha sonra tekrar deneyiniz.", croutonLayout);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    };
    View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Checks run in order and stop at the first problem, so the message is not read while
            // no reason is picked.
            if (selectedReason == null) {
                CroutonHelper.showWarning("Lütfen bir iptal nedeni seçiniz.", croutonLayout);
                return;
            }
            // Only an empty string is rejected, so a message made only of spaces passes.
            description = cancelMessageET.getText().toString();
            if (description.isEmpty()) {
                CroutonHelper.showWarning("Lütfen iptal mesajını doldurunuz.", croutonLayout);
            }
            else {
                // CancelSubmitClickListener hands the order, items, reason id and this message on to step two.
                new CancelSubmitClickListener(CancelOrderStep1Fragment.this).onClick(view);
            }
        }
    };
}
