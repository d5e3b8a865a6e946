/*
 * Applies a sub-category pick, the narrowest choice in the category overlay. It clears
 * isCategoryOpen, calls setCategoryOverlayVisible(false) and passes the category id to
 * setGenderFromFilter. It then sets one main category and one sub-category and asks the main
 * activity to show the product list.
 */
package com.alretia.android.overlays;

import android.view.View;

import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.FilterCategory;
import com.alretia.android.models.FilterMainModel;
import com.alretia.android.models.FilterSubCategoryModel;
import com.alretia.android.share.SearchState;

import java.util.ArrayList;

class SubCategoryClickListener implements View.OnClickListener {
	final CategoryFilterOverlay categoryOverlay;
	final FilterMainModel mainModel;
	final FilterSubCategoryModel subCategory;
	final FilterCategory category;

	SubCategoryClickListener(CategoryFilterOverlay overlay, FilterMainModel model, FilterSubCategoryModel subCategory, FilterCategory category) {
		this.categoryOverlay = overlay;
		this.mainModel = model;
		this.subCategory = subCategory;
		this.category = category;
	}

	@Override
	public void onClick(View view) {
		// productFragment must have been set on the overlay, or these calls throw before any
		// search value changes.
		categoryOverlay.productFragment.isCategoryOpen = false;
		categoryOverlay.productFragment.setCategoryOverlayVisible(false);
		// For example, sub-category 12 under main model 5 and category 2 gives mainCategories [5]
		// and subCategories [12], and setGenderFromFilter receives 2.
		ArrayList<Integer> mainCategory = new ArrayList<Integer>();
		mainCategory.add(mainModel.id);
		ArrayList<Integer> subCategories = new ArrayList<Integer>();
		subCategories.add(subCategory.id);
		SearchState.getInstance().searchParameters.setGenderFromFilter(category.id);
		SearchState.getInstance().searchParameters.mainCategories = mainCategory;
		SearchState.getInstance().searchParameters.subCategories = subCategories;
		MainActivity.instance.showProductList(true);
	}
}
