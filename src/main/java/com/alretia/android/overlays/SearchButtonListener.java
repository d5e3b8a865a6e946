/*
 * Search button handler: it searches the field's current text, the same path as the keyboard's
 * search action.
 */
package com.alretia.android.overlays;

import android.view.View;

class SearchButtonListener implements View.OnClickListener {

    final SearchOverlay owner;

    SearchButtonListener(SearchOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.searchKeyword(owner.searchField.getText().toString());
    }
}
