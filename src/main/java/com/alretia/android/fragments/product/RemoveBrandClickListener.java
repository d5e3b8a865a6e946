/*
 * Click handler on a brand filter tag. It drops that brand from the shared SearchState parameters,
 * logs the removal, shows a progress dialog and reruns the search with results sent to
 * productLoadCallback.
 */
package com.alretia.android.fragments.product;

import android.util.Log;
import android.view.View;

import com.analytics.logging.Logger;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.FilterOption;
import com.alretia.android.share.LoadingDialogs;
import com.alretia.android.share.SearchState;

class RemoveBrandClickListener implements View.OnClickListener {
    final ProductListFragment owner;
    final FilterOption option;
    RemoveBrandClickListener(ProductListFragment owner, FilterOption option) {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // The parameters live in the SearchState singleton, so the change persists for later
        // searches and pages.
        SearchState.getInstance().searchParameters.brands.remove(option.id);
        Logger.log(Log.ASSERT, "Removing brand " , option.id + " " + option.name);
        LoadingDialogs.showProgressFromContext(MainActivity.instance);
        SearchState.getInstance().search(true, owner.productLoadCallback);
    }
}
