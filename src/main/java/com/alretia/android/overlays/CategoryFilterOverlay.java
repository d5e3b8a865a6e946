/*
 * Builds a scrollable, flat list of SearchState's filter categories for the product list screen.
 * onCreateView inflates the layout, binds the scroll view and row container, and caps the scroll
 * height by the screen. populateCategories then adds one row per node of the category tree. Each
 * row gets its own listener holding its nodes. Those listeners read productFragment, so it must be
 * set before any row is tapped.
 */
package com.alretia.android.overlays;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.extensions.ScrollViewMaxHeight;
import com.alretia.android.fragments.product.ProductListFragment;
import com.alretia.android.models.FilterCategory;
import com.alretia.android.models.FilterMainModel;
import com.alretia.android.models.FilterSubCategoryModel;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.SearchState;

public class CategoryFilterOverlay extends Fragment {

	private View rootView;

	public ProductListFragment productFragment;
	private ScrollViewMaxHeight categoriesScrollView;
	private LinearLayout categoriesContainer;

	LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.overlay_category, container, false);
		// Kept in a field so the three row helpers can inflate rows. It comes from the activity's
		// system service, not from the method argument.
		this.inflater = (LayoutInflater) MainActivity.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		bindViews();

		// Limit the list to the screen height minus a fixed margin
		WindowManager wm = (WindowManager) MainActivity.instance.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// Display.getSize reports pixels, so a 1920-pixel-tall screen gives a cap of 1520 pixels.
		int maxHeight = size.y - 400;
		categoriesScrollView.setMaxHeight(maxHeight);
		
		populateCategories();
		
		return rootView;
	}

	private void bindViews() {
		categoriesScrollView = (ScrollViewMaxHeight) rootView.findViewById(R.id.filterCategoriesSV);
		categoriesContainer = (LinearLayout) rootView.findViewById(R.id.filterCategoriesContainer);
		
		// Converts 300 dp to pixels using the display density, e.g. 600 pixels at density 2.0.
		// onCreateView later replaces this cap with the screen-based one.
		float dp = 300;
		int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics())); 
        categoriesScrollView.setMaxHeight(px); // note: *HEIGHT*, not width!
	}
	
	private void populateCategories(){
		// Clearing first stops rows from doubling if the view is built again.
		categoriesContainer.removeAllViews();

		// Depth-first order: each category row comes first, then each of its main models, each
		// followed by that model's sub-categories. For example: category A, main model A1, sub
		// A1a, main model A2, then category B.
		for (FilterCategory category : SearchState.getInstance().categories) {
			addCategoryRow(category);
			for (FilterMainModel mainModel : category.mainModels) {
				addMainModelRow(mainModel, category);
				for (FilterSubCategoryModel subModel : mainModel.subCategoryModels) {
					addSubCategoryRow(subModel, mainModel, category);
				}
			}
		}
	}

	/**
	 * Category rows show the upper-cased name and the count in parentheses, both bold; a count of
	 * 42 reads "(42)".
	 */
	private void addCategoryRow(FilterCategory category)
	{
		View rowLayout = inflater.inflate(R.layout.row_categoryoverlay, categoriesContainer, false);
		TextView categoryName = (TextView) rowLayout.findViewById(R.id.categoryFilterTV);
		TextView categoryCount = (TextView) rowLayout.findViewById(R.id.countTV);
		categoryName.setTypeface(AppFonts.bold);
		categoryCount.setTypeface(AppFonts.bold);
		categoryName.setText(category.name.toUpperCase());
		categoryCount.setText("(" + category.count + ")");
		rowLayout.setOnClickListener(new CategoryClickListener(this,category));
		categoriesContainer.addView(rowLayout);
	}
	
	/**
	 * Main model rows keep the name as given, in bold. The listener needs the parent category to
	 * pass its id on.
	 */
	private void addMainModelRow(FilterMainModel mainModel, FilterCategory category)
	{
		View rowLayout = inflater.inflate(R.layout.row_categoryoverlay, categoriesContainer, false);
		TextView mainModelName = (TextView) rowLayout.findViewById(R.id.categoryFilterTV);
		TextView mainModelCount = (TextView) rowLayout.findViewById(R.id.countTV);
		mainModelName.setTypeface(AppFonts.bold);
		mainModelCount.setTypeface(AppFonts.bold);
		mainModelName.setText(mainModel.name);
		mainModelCount.setText("(" + mainModel.count + ")");
		rowLayout.setOnClickListener(new MainModelClickListener(this,mainModel,category));
		categoriesContainer.addView(rowLayout);
	}
	
	/**
	 * Sub-category rows use regular type and a "- " prefix to set them apart from bold rows. The
	 * listener gets all three levels so it can set category, main model and sub-category together.
	 */
	private void addSubCategoryRow(FilterSubCategoryModel subCategory, FilterMainModel mainModel, FilterCategory category)
	{
		View rowLayout = inflater.inflate(R.layout.row_categoryoverlay, categoriesContainer, false);
		TextView subCategoryName = (TextView) rowLayout.findViewById(R.id.categoryFilterTV);
		TextView subCategoryCount = (TextView) rowLayout.findViewById(R.id.countTV);
		subCategoryName.setTypeface(AppFonts.regular);
		subCategoryCount.setTypeface(AppFonts.regular);
		subCategoryName.setText("- " + subCategory.name);
		subCategoryCount.setText("(" + subCategory.count + ")");
		rowLayout.setOnClickListener(new SubCategoryClickListener(this,mainModel, subCategory, category));
		categoriesContainer.addView(rowLayout);
	}
		
 }
