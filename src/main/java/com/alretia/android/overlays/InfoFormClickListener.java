/*
 * Switches the terms fragment to its pre-information tab. It sets the fixed title, renders the
 * pre-information HTML, and gives this button the green drawable and the sales contract button the
 * dark gray one.
 */
package com.alretia.android.overlays;

import android.text.Html;
import android.view.View;

import com.alretia.android.R;

class InfoFormClickListener implements View.OnClickListener {

    final CheckoutTermsFragment owner;

    InfoFormClickListener(CheckoutTermsFragment owner) {
        this.owner = owner;
    }


    public void onClick(View view) {

        owner.titleText.setText("\u00d6n Bilgilendirme Formu");
        owner.contentText.setText(Html.fromHtml(owner.preInformation));
        owner.salesContractButton.setBackgroundResource(R.drawable.button_rounded_darkgray);
        owner.infoFormButton.setBackgroundResource(R.drawable.button_rounded_green);
    }

}
