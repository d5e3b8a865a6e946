/*
 * Click handler for a recent-search row; it searches with the keyword captured when the row was
 * built.
 */
package com.alretia.android.overlays;

import android.view.View;

class KeywordClickListener implements View.OnClickListener {

    final SearchOverlay owner;
    final String keyword;

    KeywordClickListener(SearchOverlay owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    public void onClick(View view) {
        owner.searchKeyword(keyword);
    }
}
