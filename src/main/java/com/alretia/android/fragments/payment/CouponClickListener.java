/*
 * Toggles the discount on the payment screen. When giftCardId equals -1, it opens
 * GiftCardDialogFragment over the main frame if gift cards exist, or shows a warning if there are
 * none. Otherwise it shows progress and asks the server to remove the coupon, and the fragment's
 * checkoutCallback handles the reply.
 */
package com.alretia.android.fragments.payment;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.CroutonHelper;
import com.alretia.android.share.LoadingDialogs;

import java.util.HashMap;

class CouponClickListener implements View.OnClickListener {
    final PaymentFragment fragment;

    CouponClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.giftCardId.equals(-1)) {
            if (this.fragment.giftCards.size() > 0) {
                // giftCards and paymentFragment are set before the transaction, because the
                // overlay's onCreateView reads giftCards.
                GiftCardDialogFragment cardFragment = new GiftCardDialogFragment();
                cardFragment.giftCards = this.fragment.giftCards;
                cardFragment.paymentFragment = this.fragment;

                // The overlay is added on top with a back stack entry, so popBackStack in its
                // close and use handlers removes only the overlay and leaves the payment form
                // underneath.
                MainActivity.instance.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                        .add(R.id.slidingmenu_mainframe, cardFragment)
                        .addToBackStack("Checkout")
                        .commit();

            } else {
                CroutonHelper.showWarning("\u0130ndirim Kuponunuz Bulunmuyor", this.fragment.croutonLayout);
            }
        } else {
            LoadingDialogs.showProgress();

            HashMap<String, String> arguments = new HashMap<>();
            arguments.put("guid", Customer.current().guid);

            ApiClient.api.removeCouponCode(arguments, this.fragment.checkoutCallback);
        }
    }
}
