/*
 * Click handler for one category row in the autocomplete list. applyAutoCompleteLink chooses the
 * filter by which id the link's url carries, not by which listener type made the call.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.service.response.GetAutoCompleteResponse;

class CategoryLinkClickListener implements View.OnClickListener {

    final GetAutoCompleteResponse.AutoCompleteLink link;
    final AutoCompleteCallback callback;

    CategoryLinkClickListener(AutoCompleteCallback callback, GetAutoCompleteResponse.AutoCompleteLink link) {
        this.callback = callback;
        this.link = link;
    }


    public void onClick(View view) {
        callback.owner.applyAutoCompleteLink(link);
    }
}
