/*
 * Shows the customer's last order on the profile screen from the order summary reply. A successful
 * reply makes the block visible and fills in the total, item name, approval date and a status
 * label with its icon. It also makes the block tappable through OrderSummaryClickListener. A
 * failed reply hides the block.
 */
package com.alretia.android.fragments.loggedin;

import android.view.View;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetOrderSummaryResponse;

import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit.client.Response;

class OrderSummaryCallback extends ApiCallback {
    final ProfileMainFragment fragment;

    OrderSummaryCallback(ProfileMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void success(Object model, Response response) {
        showOrderSummary((GetOrderSummaryResponse) model, response);
    }

    public void showOrderSummary(GetOrderSummaryResponse summaryModel, Response response) {
        if (summaryModel.success) {
            fragment.lastOrderLayout.setVisibility(View.VISIBLE);
            // The amount goes through the activity's shared number format and gets a TL suffix.
            fragment.lastOrderTotalPrice.setText("Toplam: " + MainActivity.numberFormat.format(summaryModel.data.amount) + " TL");
            // A description, when present, is shown in place of the product name.
            if (summaryModel.data.description != null)
                fragment.lastOrderItemName.setText(summaryModel.data.description);
            else fragment.lastOrderItemName.setText(summaryModel.data.productName);

            // Locale.ROOT keeps the day/month/year digits the same whatever the device locale is.
            fragment.lastOrderDate.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(summaryModel.data.approveDateTime));

            // The payment status is checked before the order status. When it matches this id, the
            // cancelled icon shows whatever statusId is, and the status text is left unchanged.
            if (summaryModel.data.paymentStatusId.equals(100203)) {
                fragment.lastOrderStatusIcon.setImageResource(R.drawable.order_status_cancelled);
            } else {
                // Several status ids share one label; for instance, 100112 falls through to the
                // same label and clock icon as 100101.
                switch (summaryModel.data.statusId) {
                    case 100101:
                    case 100102:
                    case 100103:
                    case 100112:
                    case 100113:
                        fragment.lastOrderStatus.setText("Hazırlanıyor");
                        fragment.lastOrderStatusIcon.setImageResource(R.drawable.order_status_clock);
                        break;
                    case 100104:
                        fragment.lastOrderStatus.setText("Kargoda");
                        fragment.lastOrderStatusIcon.setImageResource(R.drawable.order_status_cargo);
                        break;
                    case 100114:
                        fragment.lastOrderStatus.setText("Teslim Edildi");
                        fragment.lastOrderStatusIcon.setImageResource(R.drawable.order_status_delivered);
                        break;
                    case 100111:
                        fragment.lastOrderStatus.setText("İptal Edildi");
                        fragment.lastOrderStatusIcon.setImageResource(R.drawable.order_status_cancelled);
                        break;
                    // An unlisted status id clears the label and hides the icon.
                    default:
                        fragment.lastOrderStatus.setText("");
                        fragment.lastOrderStatusIcon.setVisibility(View.GONE);
                }
            }


            fragment.lastOrderLayout.setOnClickListener(new OrderSummaryClickListener(this, summaryModel));
        } else {
            fragment.lastOrderLayout.setVisibility(View.GONE);
        }
    }

}
