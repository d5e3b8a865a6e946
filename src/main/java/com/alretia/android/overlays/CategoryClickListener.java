/*
 * Applies a top-level category pick. It clears the product list's isCategoryOpen flag, calls
 * setCategoryOverlayVisible(false) and passes the category id to setGenderFromFilter. It then
 * empties both category lists and asks the main activity to show the product list.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.FilterCategory;
import com.alretia.android.share.SearchState;

import java.util.ArrayList;

class CategoryClickListener implements View.OnClickListener {
	final CategoryFilterOverlay categoryOverlay;
	final FilterCategory category;

	CategoryClickListener(CategoryFilterOverlay overlay, FilterCategory category) {
		this.categoryOverlay = overlay;
		this.category = category;
	}

	@Override
	public void onClick(View view) {
		categoryOverlay.productFragment.isCategoryOpen = false;
		categoryOverlay.productFragment.setCategoryOverlayVisible(false);
		SearchState.getInstance().searchParameters.setGenderFromFilter(category.id);
		// New lists are assigned instead of clearing the old ones, so a list held elsewhere keeps
		// its contents.
		SearchState.getInstance().searchParameters.mainCategories = new ArrayList<Integer>();
		SearchState.getInstance().searchParameters.subCategories = new ArrayList<Integer>();
		MainActivity.instance.showProductList(true);
	}
}
