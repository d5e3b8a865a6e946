/*
 * Applies a main-model pick. It clears isCategoryOpen, calls setCategoryOverlayVisible(false) and
 * passes the parent category id to setGenderFromFilter. It then narrows main categories to this
 * model, empties sub-categories and asks the main activity to show the product list.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.FilterCategory;
import com.alretia.android.models.FilterMainModel;
import com.alretia.android.share.SearchState;

import java.util.ArrayList;

class MainModelClickListener implements View.OnClickListener {
	final CategoryFilterOverlay categoryOverlay;
	final FilterMainModel mainModel;
	final FilterCategory category;

	MainModelClickListener(CategoryFilterOverlay overlay, FilterMainModel model, FilterCategory category) {
		this.categoryOverlay = overlay;
		this.mainModel = model;
		this.category = category;
	}

	@Override
	public void onClick(View view) {
		categoryOverlay.productFragment.isCategoryOpen = false;
		categoryOverlay.productFragment.setCategoryOverlayVisible(false);
		// For example, main model 5 under category 2 gives mainCategories [5] and an empty
		// subCategories. The new lists replace the old ones rather than being appended to.
		ArrayList<Integer> mainCategory = new ArrayList<Integer>();
		mainCategory.add(mainModel.id);
		SearchState.getInstance().searchParameters.setGenderFromFilter(category.id);
		SearchState.getInstance().searchParameters.mainCategories = mainCategory;
		SearchState.getInstance().searchParameters.subCategories = new ArrayList<Integer>();
		MainActivity.instance.showProductList(true);
	}
}
