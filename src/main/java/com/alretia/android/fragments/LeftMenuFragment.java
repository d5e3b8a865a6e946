/*
 * Builds the app's left slide menu: a login or profile header, a male/female toggle, fixed
 * shortcut rows and a category tree that opens a product search. onCreateView inflates and binds
 * the views, sets the header from the customer's login state, then replays a click on the current
 * gender's button so the toggle styling and the menu rows match that gender. populateStaticLinks
 * rebuilds the fixed rows and either draws the cached tree for the gender or requests the menu
 * from the server. The click listener fields hold this fragment and read its view fields and
 * gender when they run.
 */
package com.alretia.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.models.Customer;
import com.alretia.android.models.DynamicMenuItem;
import com.alretia.android.models.DynamicMenuTree;
import com.alretia.android.service.ApiClient;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.Analytics;
import com.alretia.android.share.MenuTreeBuilder;
import com.alretia.android.share.SearchState;

public class LeftMenuFragment extends Fragment {

	/**
	 * Starts as FEMALE and is a plain field, not saved state, so the choice lasts only as long as
	 * this fragment object. The gender listeners write it, and populateStaticLinks and
	 * openCategorySearch read it.
	 */
	public Gender gender = Gender.FEMALE;

	/**
	 * Id of the one main category whose children are drawn. The -1 start value leaves every
	 * category collapsed unless a category really has id -1. It is matched with equals, so only an
	 * equal Integer value counts as a match.
	 */
	Integer expandedItemId = -1;

	/**
	 * Taken from MainActivity.instance in bindViews, so it is null until the view has been
	 * created; openCategorySearch depends on it.
	 */
	MainActivity mainActivity;

	// view binds

	ScrollView scrollView;

	TextView headerText;

	ImageButton homeButton;

	LinearLayout loginArea;

	ImageView loginButton;

	ImageView profileButton;

	LinearLayout staticLinks;

	LinearLayout dynamicCategories;

	FrameLayout aboutButton;

	TextView aboutText;

	FrameLayout maleButton;

	FrameLayout femaleButton;

	TextView femaleText;

	TextView maleText;

	// click listeners

	public OnClickListener maleClickListener = new MaleGenderClickListener(this);

	/**
	 * The listeners are built with the fragment when the fragment itself is constructed, before
	 * any view exists. They reach the view fields only when clicked, so they work only after
	 * bindViews has run.
	 */
	public OnClickListener femaleClickListener = new FemaleGenderClickListener(this);

	private OnClickListener loginClickListener = new LoginClickListener(this);

	private OnClickListener homeClickListener = new HomeClickListener(this);

	private OnClickListener aboutClickListener = new AboutClickListener(this);

	private OnClickListener newArrivalsClickListener = new NewArrivalsClickListener(this);

	private OnClickListener discountClickListener = new DiscountClickListener(this);

	private OnClickListener brandsClickListener = new BrandsClickListener(this);

	private OnClickListener favoritesClickListener = new FavoritesClickListener(this);

	// overrides

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_leftmenu, container, false);

		// This must run before updateLoginState and the replayed gender click, because both use
		// the bound view fields.
		bindViews(view);

		updateLoginState();
		if (gender.equals(Gender.MALE)) {
			// For MALE, the shown listener styles the toggle, sets gender to MALE again and calls
			// populateStaticLinks.
			maleClickListener.onClick(maleButton);
		} else {
			femaleClickListener.onClick(femaleButton);
		}

		return view;
	}

	// public methods

	public void updateLoginState() {
		// The login flag decides which of the login and profile buttons is shown and which of two
		// fixed header texts is set.
		if (Customer.current().isLoggedIn) {
			loginButton.setVisibility(View.GONE);
			profileButton.setVisibility(View.VISIBLE);
			headerText.setText("Hesab\u0131m");
		} else {
			loginButton.setVisibility(View.VISIBLE);
			profileButton.setVisibility(View.GONE);
			headerText.setText("\u00dcye Giri\u015fi");
		}
	}

	// populate components

	final void populateStaticLinks() {
		// Clearing first stops the rows from piling up when a later gender switch calls this
		// method again.
		staticLinks.removeAllViews();
		// Inflating against the parent with attachToRoot false gives the row the parent's layout
		// params, and addView then attaches it. The four link rows share one row layout and each
		// gets its own listener.
		final View favoritesLayout = MainActivity.layoutInflater.inflate(R.layout.row_leftmenu_single, staticLinks, false);
		final TextView favoritesText = ButterKnife.findById(favoritesLayout, R.id.nameTV);
		favoritesText.setTypeface(AppFonts.regular);
		favoritesText.setText("FAVOR\u0130LER\u0130M");
		favoritesLayout.setOnClickListener(favoritesClickListener);
		staticLinks.addView(favoritesLayout);

		final View newArrivalsLayout = MainActivity.layoutInflater.inflate(R.layout.row_leftmenu_single, staticLinks, false);
		final TextView newArrivalsText = ButterKnife.findById(newArrivalsLayout, R.id.nameTV);
		newArrivalsText.setTypeface(AppFonts.regular);
		newArrivalsText.setText("YEN\u0130 GELENLER");
		newArrivalsLayout.setOnClickListener(newArrivalsClickListener);
		staticLinks.addView(newArrivalsLayout);

		final View brandsLayout = MainActivity.layoutInflater.inflate(R.layout.row_leftmenu_single, staticLinks, false);
		final TextView brandsText = ButterKnife.findById(brandsLayout, R.id.nameTV);
		brandsText.setTypeface(AppFonts.regular);
		brandsText.setText("MARKALAR");
		brandsLayout.setOnClickListener(brandsClickListener);
		staticLinks.addView(brandsLayout);

		final View discountLayout = MainActivity.layoutInflater.inflate(R.layout.row_leftmenu_single, staticLinks, false);
		final TextView discountText = ButterKnife.findById(discountLayout, R.id.nameTV);
		discountText.setTypeface(AppFonts.regular);
		discountText.setText("\u0130ND\u0130R\u0130M");
		discountLayout.setOnClickListener(discountClickListener);
		staticLinks.addView(discountLayout);

		// The categories title uses its own layout in bold and has no click listener.
		final View categoriesLayout = MainActivity.layoutInflater.inflate(R.layout.row_leftmenu_categoriestitle, staticLinks, false);
		final TextView categoriesText = (TextView) categoriesLayout.findViewById(R.id.nameTV);
		categoriesText.setTypeface(AppFonts.bold);
		categoriesText.setText("KATEGOR\u0130LER");
		staticLinks.addView(categoriesLayout);

		DynamicMenuTree menuItems;
		// Female reads femaleTree and any other gender reads maleTree.
		if (gender.equals(Gender.FEMALE)) {
			menuItems = MenuTreeBuilder.femaleTree;
		} else {
			menuItems = MenuTreeBuilder.maleTree;
		}
		// fetch the menu when it isn't cached yet
		if (menuItems == null || menuItems.expandableItems == null || menuItems.expandableItems.size() == 0) {
			// A missing tree, a null list or an empty list all count as not loaded, so the request
			// goes out with a callback holding this fragment. This path does not change
			// dynamicCategories.
			ApiClient.api.getMenuList(new MenuListCallback(this));
		} else {
			populateCategories(menuItems);
		}
	}

	/**
	 * Clears dynamicCategories and adds one bold row per main category. Child rows are added only
	 * under the category whose id equals expandedItemId, directly after its parent, because rows
	 * are appended in loop order. Example: categories with ids 3, 7 and 9 and expandedItemId 7
	 * give the rows 3, 7, the children of 7, then 9.
	 */
	void populateCategories(DynamicMenuTree menuTree) {
		dynamicCategories.removeAllViews();
		for (final DynamicMenuItem mainCategory : menuTree.expandableItems) {
			final View itemLayout = MainActivity.layoutInflater.inflate(R.layout.row_leftmenu_maincategory, dynamicCategories, false);

			final TextView categoryText = (TextView) itemLayout.findViewById(R.id.nameTV);
			categoryText.setTypeface(AppFonts.bold);
			categoryText.setText(mainCategory.name);

			final ImageView arrowImage = (ImageView) itemLayout.findViewById(R.id.mainCategoryExpandIV);
			arrowImage.setImageResource(expandedItemId.equals(mainCategory.id) ? R.drawable.leftmenu_arrow_up : R.drawable.leftmenu_arrow_down);

			// The toggle listener gets both the item and the tree it came from.
			itemLayout.setOnClickListener(new MenuItemToggleListener(this, mainCategory, menuTree));
			dynamicCategories.addView(itemLayout);
			if (mainCategory.id.equals(expandedItemId)) {
				for (final DynamicMenuItem subCategory : mainCategory.children) {
					final View subLayout = MainActivity.layoutInflater.inflate(R.layout.row_leftmenu_subcategory, dynamicCategories, false);

					final TextView subText = (TextView) subLayout.findViewById(R.id.nameTV);
					subText.setTypeface(AppFonts.regular);
					// The "- " prefix and the regular typeface set child rows apart from the bold
					// main rows.
					subText.setText("- " + subCategory.name);

					subLayout.setOnClickListener(new MenuItemOpenListener(this, subCategory));
					dynamicCategories.addView(subLayout);
				}
			}
		}
	}

	// private methods

	void openCategorySearch(DynamicMenuItem subCategory) {
		// The category name is sent to analytics before the search state changes.
		Analytics.trackCategory(subCategory.name);
		SearchState.getInstance().searchParameters.initWithParameters(subCategory.searchParameters);
		// setGender runs after initWithParameters, so the search ends up with the menu's current
		// gender whatever the category's own parameters held.
		SearchState.getInstance().searchParameters.setGender(gender);
		mainActivity.showProductList(false);
		mainActivity.setMenuEnabled(true);
	}

	// misc

	private void bindViews (View layout) {
		// MainActivity.instance is a static reference that is read once here, when the view is
		// bound.
		mainActivity = MainActivity.instance;

		// ButterKnife.findById takes its return type from the assignment, so no casts are needed
		// here.
		scrollView = ButterKnife.findById(layout, R.id.mainSV);
		headerText = ButterKnife.findById(layout, R.id.headerTV);
		homeButton = ButterKnife.findById(layout, R.id.homeButton);
		loginArea = ButterKnife.findById(layout, R.id.loginAreaLL);
		loginButton = ButterKnife.findById(layout, R.id.loginButton);
		profileButton = ButterKnife.findById(layout, R.id.profileButton);
		staticLinks = ButterKnife.findById(layout, R.id.staticLinks);
		aboutButton = ButterKnife.findById(layout, R.id.aboutFL);
		aboutText = ButterKnife.findById(layout, R.id.aboutTV);
		dynamicCategories = ButterKnife.findById(layout, R.id.dynamicCategories);
		maleButton = ButterKnife.findById(layout, R.id.maleButton);
		femaleButton = ButterKnife.findById(layout, R.id.femaleButton);
		femaleText = ButterKnife.findById(layout, R.id.femaleTV);
		maleText = ButterKnife.findById(layout, R.id.maleTV);

		femaleText.setTypeface(AppFonts.regular);
		maleText.setTypeface(AppFonts.regular);
		headerText.setTypeface(AppFonts.bold);
		aboutText.setTypeface(AppFonts.regular);

		// The gender buttons get the same listener objects that onCreateView calls directly.
		homeButton.setOnClickListener(homeClickListener);
		loginArea.setOnClickListener(loginClickListener);
		aboutButton.setOnClickListener(aboutClickListener);
		maleButton.setOnClickListener(maleClickListener);
		femaleButton.setOnClickListener(femaleClickListener);

		// The scroll bar is hidden while the fading edge still shows that more rows lie above or
		// below.
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setVerticalFadingEdgeEnabled(true);
	}

}
