/*
 * Holds the views of one order-list card, which ButterKnife fills in when the holder is built. It
 * sets the regular app font on the three text views once here, so binding does not need to repeat
 * it.
 */
package com.alretia.android.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alretia.android.R;
import com.alretia.android.share.AppFonts;

public class OrderListAdapter$OrderListCard extends RecyclerView.ViewHolder {
    @InjectView(R.id.productImage)
    ImageView productImage;
    @InjectView(R.id.orderDateTV)
    TextView orderDateTV;
    @InjectView(R.id.priceTV)
    TextView priceTV;
    @InjectView(R.id.countTV)
    TextView countTV;
    @InjectView(R.id.statusIV)
    ImageView statusIV;
    public View itemView;

    public OrderListAdapter$OrderListCard(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // Injection must run before the font calls below, because those fields are null until it
        // does.
        ButterKnife.inject(this, this.itemView);

        orderDateTV.setTypeface(AppFonts.regularFont);
        priceTV.setTypeface(AppFonts.regularFont);
        countTV.setTypeface(AppFonts.regularFont);
    }
}
