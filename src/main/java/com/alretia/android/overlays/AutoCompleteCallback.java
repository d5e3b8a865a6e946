/*
 * Receives the autocomplete API result for a SearchOverlay and rebuilds its suggestion lists.
 * success hands the parsed response to showAutoComplete, which fills the categories container and
 * then the brands container with one inflated row per link. Each row's listener calls the
 * overlay's applyAutoCompleteLink. A section with no links is hidden, and the whole scroll area is
 * hidden when both lists are empty.
 */
package com.alretia.android.overlays;

import android.view.View;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.response.GetAutoCompleteResponse;
import com.alretia.android.share.AppFonts;

import retrofit.client.Response;

class AutoCompleteCallback extends ApiCallback<GetAutoCompleteResponse> {

    final SearchOverlay owner;

    AutoCompleteCallback(SearchOverlay owner) {
        super();
        this.owner = owner;
    }

    public void success(GetAutoCompleteResponse getAutoCompleteResponse, Response response) {
        showAutoComplete(getAutoCompleteResponse, response);
    }

    public void showAutoComplete(GetAutoCompleteResponse response, Response raw) {
        // The sizes are read directly, so data and both lists must be present. Example: 0
        // categories and 2 brands shows the scroll area with only the brands section visible.
        if (response.data.categories.size() > 0 || response.data.brands.size() > 0 ) {
            owner.autoCompleteScroll.setVisibility(View.VISIBLE);
            if (response.data.categories.size() > 0) {

                // Old rows are cleared first, so each response replaces the list instead of
                // appending to it.
                owner.autoCompleteCategoriesContainer.removeAllViews();

                for(GetAutoCompleteResponse.AutoCompleteLink link : response.data.categories) {
                    View
                            layout = MainActivity.layoutInflater.inflate(R.layout.row_search_overlay_link,
                            owner.autoCompleteCategoriesContainer, false);

                    TextView
                            linkTextView = (TextView)layout.findViewById(R.id.linkNameTV),
                            countTextView = (TextView)layout.findViewById(R.id.linkCountTV);

                    linkTextView.setTypeface(AppFonts.bodyFont);
                    countTextView.setTypeface(AppFonts.bodyFont);

                    // Each row shows the name after a dash and the count in parentheses. For
                    // example, name Shoes with count 12 gives "- Shoes" and "(12)".
                    linkTextView.setText("- " + link.name);
                    countTextView.setText("(" + link.count + ")");

                    // The listener captures this exact link, so a tap applies the link of the row
                    // that was tapped.
                    layout.setOnClickListener(new CategoryLinkClickListener(this, link));

                    owner.autoCompleteCategoriesContainer.addView(layout);

                }
                owner.autoCompleteCategoriesTitle.setVisibility(View.VISIBLE);
                owner.autoCompleteCategoriesContainer.setVisibility(View.VISIBLE);

            } else {
                // With no categories, the title and container are hidden, but rows from an earlier
                // response stay inside the container.
                owner.autoCompleteCategoriesTitle.setVisibility(View.GONE);
                owner.autoCompleteCategoriesContainer.setVisibility(View.GONE);
            }

            if (response.data.brands.size() > 0) {
                owner.autoCompleteLayout.setVisibility(View.VISIBLE);
                owner.autoCompleteBrandsContainer.removeAllViews();

                for(GetAutoCompleteResponse.AutoCompleteLink link : response.data.brands) {

                    View layout = MainActivity.layoutInflater.inflate(R.layout.row_search_overlay_link, owner.autoCompleteBrandsContainer, false);

                    TextView
                            linkTextView = (TextView)layout.findViewById(R.id.linkNameTV),
                            countTextView = (TextView)layout.findViewById(R.id.linkCountTV);

                    linkTextView.setTypeface(AppFonts.bodyFont);
                    countTextView.setTypeface(AppFonts.bodyFont);

                    linkTextView.setText("- " + link.name);
                    countTextView.setText("(" + link.count + ")");

                    layout.setOnClickListener(new BrandLinkClickListener(this, link));

                    owner.autoCompleteBrandsContainer.addView(layout);

                }
                owner.autoCompleteBrandsTitle.setVisibility(View.VISIBLE);
                owner.autoCompleteBrandsContainer.setVisibility(View.VISIBLE);

            } else {
                owner.autoCompleteBrandsTitle.setVisibility(View.GONE);
                owner.autoCompleteBrandsContainer.setVisibility(View.GONE);
            }

        } else {
            // Both lists are empty, so only the outer scroll area is hidden and the section
            // contents are left as they were.
            owner.autoCompleteScroll.setVisibility(View.GONE);
        }
    }
}
