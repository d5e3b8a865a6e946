/*
 * Switches the terms fragment back to its sales contract tab. It sets the fixed title, renders the
 * contract HTML, and gives this button the green drawable and the info form button the dark gray
 * one.
 */
package com.alretia.android.overlays;

import android.text.Html;
import android.view.View;

import com.alretia.android.R;

class SalesContractClickListener implements View.OnClickListener {

    final CheckoutTermsFragment owner;

    SalesContractClickListener(CheckoutTermsFragment owner) {
        this.owner = owner;
    }


    public void onClick(View view) {

        owner.titleText.setText("Mesafeli Sat\u0131\u015f S\u00f6zle\u015fmesi");
        owner.contentText.setText(Html.fromHtml(owner.salesContract));
        owner.salesContractButton.setBackgroundResource(R.drawable.button_rounded_green);
        owner.infoFormButton.setBackgroundResource(R.drawable.button_rounded_darkgray);

    }
}
