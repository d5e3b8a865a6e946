/*
 * Shows one product's detail screen. onCreateView inflates the layout, binds every view and
 * listener through initViews, then requests the product with productDetailCallback. The colour and
 * size pickers are rebuilt from productDetail and share selectedMatrixId, which stays -1 until a
 * combination is chosen; checkSizeSelected reports that and otherwise prompts for a size. On
 * phones the description is collapsed to 150dp, and toggleDescriptionHeight animates it open or
 * shut with the two height listeners. The listener and callback objects are created with the
 * fragment and keep it as their parent to reach its views and state.
 */
package com.alretia.android.fragments.product;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.alretia.android.AlretiaApp;
import com.alretia.android.R;
import com.alretia.android.activities.MainActivity;
import com.alretia.android.adapters.ProductPictureAdapter;
import com.alretia.android.extensions.FlowLayout;
import com.alretia.android.extensions.SizedLayoutParams;
import com.alretia.android.models.Customer;
import com.alretia.android.models.ProductDetail;
import com.alretia.android.models.ProductDetail.ProductColorSize;
import com.alretia.android.models.ProductDetailParameters;
import com.alretia.android.overlays.SizeSelectAction;
import com.alretia.android.overlays.SizeSelectOverlay;
import com.alretia.android.service.ApiCallback;
import com.alretia.android.service.ApiClient;
import com.alretia.android.service.response.AddToCartResponse;
import com.alretia.android.service.response.CheckFavoritesResponse;
import com.alretia.android.service.response.CheckFavoritesResponse.ResponseFavorite;
import com.alretia.android.service.response.GetFavoritesResponse;
import com.alretia.android.service.response.GetProductDetailsResponse;
import com.alretia.android.share.AppFonts;
import com.alretia.android.share.CroutonHelper;
import com.alretia.android.share.LoadingDialogs;

import java.util.ArrayList;

public class ProductDetailFragment extends Fragment {
	/**
	 * Full measured height of the description in pixels. toggleDescriptionHeight refreshes it and
	 * uses it both as the expand target and to decide whether collapsing is needed.
	 */
	private Integer contentHeight = 0;

	/**
	 * Matrix id of the chosen colour-size combination; -1 means none, which checkSizeSelected
	 * treats as missing. It is also set automatically when a product or colour has a single
	 * implicit size.
	 */
	public Integer selectedMatrixId = -1;
	private Integer selectedColorId = -1;
	private Integer selectedSizeId = -1;

	/**
	 * Must be assigned before the view is created, because onCreateView reads productId and
	 * variantId from it; loadProductDetails later rewrites both.
	 */
	public ProductDetailParameters productParameters;
	/**
	 * Loaded product. buildColorVariants, updateImageIndicators and loadProductDetails all read
	 * it, so they can only run after it is assigned.
	 */
	public ProductDetail productDetail;

	/**
	 * Favourites known to this screen, each with its own id and a matrixId. isFavorite searches by
	 * matrix id and removeFavorite by favourite id.
	 */
	ArrayList<ResponseFavorite> favorites = new ArrayList<ResponseFavorite>();

	FrameLayout croutonLayout;

	ScrollView mainScrollView;

	private TextView headerLogoView;
	private FrameLayout cartButtonFrame;
	public FrameLayout menuButton;
	TextView basketCountView;

	FrameLayout productImageSliderFrame;
	FrameLayout singleImageFrame;
	FrameLayout prevImageFrame;
	FrameLayout nextImageFrame;

	ViewPager productImagePager;
	ImageView singleImageView;
	private LinearLayout indicatorLayout;

	TextView brandTextView;
	TextView productNameTextView;
	private ImageView shareButtonView;

	private LinearLayout addToFavoritesLayout;
	ImageView favoriteHeartView;
	TextView addToFavoritesTextView;

	FrameLayout productDetailButton;
	private TextView productDetailTextView;
	FrameLayout modelMeasureButton;
	private TextView modelMeasureTextView;
	FrameLayout cancelTermsButton;
	private TextView cancelTermsTextView;
	TextView productDetailHtmlView;
	private FrameLayout moreDetailButton;
	private ImageView moreDetailIcon;
	/**
	 * Whether the description is shown at full height. initViews starts it false, and the
	 * more-detail button inverts it before each toggle.
	 */
	Boolean descriptionExpanded;

	private FrameLayout colorVariantLayout;
	private TextView colorVariantTitleView;
	private TextView colorVariantActiveView;
	private FlowLayout colorThumbsLayout;

	private FrameLayout sizeVariantLayout;
	private TextView sizeVariantTitleView;
	private TextView sizeVariantActiveView;
	private FlowLayout sizeThumbsLayout;

	private FrameLayout searchButtonLayout;
	private LinearLayout sizeTableLayout;

	private FrameLayout moreFromCatButton;
	private TextView moreCatStartView;
	TextView moreCatDynamicView;
	private TextView moreCatEndView;

	private FrameLayout moreFromBrandButton;
	private TextView moreFromBrandStartView;
	TextView moreFromBrandDynamicView;
	private TextView moreFromBrandEndView;

	private FrameLayout backToTopButton;
	private TextView scrollTopView;

	TextView footerOriginalPriceView;
	TextView footerPriceView;

	private Button addToCartButton;

	View rootView;
	ProductPictureAdapter imagePagerAdapter;

	public ProductListFragment productListFragment;

	/**
	 * Built together with the fragment, each listener holds it as parent so it can reach the
	 * views; initViews attaches the view listeners once the views exist.
	 */
	private View.OnClickListener headerLogoClickListener = new ProductDetailLogoClickListener(this);
	View.OnClickListener productDetailClickListener = new ShowDetailTabListener(this);
	View.OnClickListener modelMeasureClickListener = new ShowModelInfoTabListener(this);
	View.OnClickListener cancelTermsClickListener = new ShowCancelTermsTabListener(this);
	View.OnClickListener sizeTableClickListener = new OpenSizeTableClickListener(this);
	View.OnClickListener shareClickListener = new SharePictureClickListener(this);

	View.OnClickListener moreDetailClickListener = new ToggleDescriptionClickListener(this);
	View.OnClickListener backToTopClickListener = new ScrollToTopClickListener(this);
	View.OnClickListener moreFromCatClickListener = new SubCategoryFilterClickListener(this);
	View.OnClickListener moreFromBrandClickListener = new BrandFilterClickListener(this);
	View.OnClickListener searchClickListener = new ProductDetailSearchClickListener(this);
	View.OnClickListener addToFavoritesClickListener = new FavoriteClickListener(
			this);
	View.OnClickListener addToCartClickListener = new SizeSelectAddToCartListener(
			this);
	
	private View.OnClickListener cartClickListener = new ProductDetailCartClickListener(this);

	/**
	 * Passed to getProductDetails both on view creation and from loadProductDetails.
	 */
	public ApiCallback<GetProductDetailsResponse> productDetailCallback = new ProductDetailsCallback(this
			);

	public ApiCallback<CheckFavoritesResponse> checkFavoritesCallback = new CheckFavoritesCallback(
			this);

	public ApiCallback<AddToCartResponse> addToCartCallback = new AddToCartCallback(
			this);

	public ApiCallback<GetFavoritesResponse> addFavoriteCallback = new AddFavoriteCallback(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_product_detail,
				container, false);
		
		// Must run before the menu button listener below, since it assigns menuButton and every
		// other view field.
		initViews();
		
		menuButton.setOnClickListener(new MenuButtonClickListener(this));
		
		// On phones the sliding menu is enabled and the margin touch mode is set above the content
		// while this screen is shown.
		if (!AlretiaApp.isTablet) {
			MainActivity.instance.slidingMenu.setSlidingEnabled(true);
			MainActivity.instance.slidingMenu
					.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}

		// Shows the current customer's basket count and hides the badge entirely when the count is
		// zero.
		basketCountView
				.setText(String.valueOf(Customer.current().itemsInBasket));
		basketCountView
				.setVisibility((Customer.current().itemsInBasket > 0) ? View.VISIBLE
						: View.GONE);

		// Requests the product using the parameters supplied before display; the answer arrives
		// later through productDetailCallback.
		ApiClient.api.getProductDetails(productParameters.productId,
				productParameters.variantId, productDetailCallback);

		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		if (!AlretiaApp.isTablet) {
			MainActivity.instance.slidingMenu.setSlidingEnabled(true);
		}
		
		productListFragment = null;
	}

	/**
	 * Looks up every view in rootView, applies the app fonts, attaches the click listeners and
	 * starts the description as not expanded. rootView must already be inflated.
	 */
	private void initViews() {
		menuButton = (FrameLayout) rootView.findViewById(R.id.menuButton);
		headerLogoView = (TextView) rootView.findViewById(R.id.headerLogoTV);
		mainScrollView = (ScrollView) rootView.findViewById(R.id.mainSV);

		productImagePager = (ViewPager) rootView
				.findViewById(R.id.productImagePager);
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.indicatorLL);
		prevImageFrame = (FrameLayout) rootView.findViewById(R.id.prevImageFL);
		nextImageFrame = (FrameLayout) rootView.findViewById(R.id.nextImageFL);

		brandTextView = (TextView) rootView.findViewById(R.id.brandTV);
		productNameTextView = (TextView) rootView
				.findViewById(R.id.productNameTV);

		addToFavoritesLayout = (LinearLayout) rootView
				.findViewById(R.id.btnAddToFavorites);
		favoriteHeartView = (ImageView) rootView
				.findViewById(R.id.favoriteHeartTV);
		addToFavoritesTextView = (TextView) rootView
				.findViewById(R.id.addToFavoritesTV);

		productDetailTextView = (TextView) rootView
				.findViewById(R.id.txtProductDetail);
		modelMeasureTextView = (TextView) rootView
				.findViewById(R.id.txtModelMeasure);
		cancelTermsTextView = (TextView) rootView
				.findViewById(R.id.txtCancelTerms);

		productDetailButton = (FrameLayout) rootView
				.findViewById(R.id.btnProductDetail);
		modelMeasureButton = (FrameLayout) rootView
				.findViewById(R.id.btnModelMeasure);
		cancelTermsButton = (FrameLayout) rootView
				.findViewById(R.id.btnCancelTerms);

		productDetailHtmlView = (TextView) rootView
				.findViewById(R.id.productDetailHTMLTV);

		moreDetailButton = (FrameLayout) rootView
				.findViewById(R.id.btnMoreDetail);
		moreDetailIcon = (ImageView) rootView
				.findViewById(R.id.btnMoreDetailIV);

		colorVariantLayout = (FrameLayout) rootView
				.findViewById(R.id.colorVariantFL);
		colorVariantTitleView = (TextView) rootView
				.findViewById(R.id.colorVariantTitleTV);
		colorVariantActiveView = (TextView) rootView
				.findViewById(R.id.colorVariantActiveTV);
		colorThumbsLayout = (FlowLayout) rootView
				.findViewById(R.id.colorThumbsFL);

		sizeVariantLayout = (FrameLayout) rootView
				.findViewById(R.id.sizeVariantFL);
		sizeVariantTitleView = (TextView) rootView
				.findViewById(R.id.sizeVariantTitleTV);
		sizeVariantActiveView = (TextView) rootView
				.findViewById(R.id.sizeVariantActiveTV);
		sizeThumbsLayout = (FlowLayout) rootView
				.findViewById(R.id.sizeThumbsFL);

		moreFromCatButton = (FrameLayout) rootView
				.findViewById(R.id.btnMoreFromCat);
		moreCatStartView = (TextView) rootView
				.findViewById(R.id.txtMoreCatStart);
		moreCatDynamicView = (TextView) rootView
				.findViewById(R.id.txtMoreCatDynamic);
		moreCatEndView = (TextView) rootView.findViewById(R.id.txtMoreCatEnd);

		moreFromBrandButton = (FrameLayout) rootView
				.findViewById(R.id.btnMoreFromBrand);
		moreFromBrandStartView = (TextView) rootView
				.findViewById(R.id.txtMoreFromBrandStart);
		moreFromBrandDynamicView = (TextView) rootView
				.findViewById(R.id.txtMoreFromBrandDynamic);
		moreFromBrandEndView = (TextView) rootView
				.findViewById(R.id.txtMoreFromBrandEnd);

		backToTopButton = (FrameLayout) rootView
				.findViewById(R.id.btnBackToTop);
		scrollTopView = (TextView) rootView.findViewById(R.id.txtScrollTop);

		footerOriginalPriceView = (TextView) rootView
				.findViewById(R.id.txtFooterOriginalPrice);
		footerPriceView = (TextView) rootView.findViewById(R.id.txtFooterPrice);

		addToCartButton = (Button) rootView.findViewById(R.id.btnAddToCart);

		searchButtonLayout = (FrameLayout) rootView
				.findViewById(R.id.searchButton);

		croutonLayout = (FrameLayout) rootView.findViewById(R.id.croutonLayout);

		cartButtonFrame = (FrameLayout) rootView.findViewById(R.id.cartButton);
		basketCountView = (TextView) rootView.findViewById(R.id.basketCountTV);

		productImageSliderFrame = (FrameLayout) rootView
				.findViewById(R.id.productImageSliderFL);
		singleImageFrame = (FrameLayout) rootView
				.findViewById(R.id.singleImageFL);
		singleImageView = (ImageView) rootView.findViewById(R.id.singleImageIV);

		sizeTableLayout = (LinearLayout) rootView.findViewById(R.id.sizeTableLL);
		
		shareButtonView = (ImageView) rootView.findViewById(R.id.shareButton);

		headerLogoView.setTypeface(AppFonts.emphasis);
		brandTextView.setTypeface(AppFonts.primary);
		productNameTextView.setTypeface(AppFonts.primary);

		addToFavoritesTextView.setTypeface(AppFonts.primary);

		productDetailTextView.setTypeface(AppFonts.secondary);
		modelMeasureTextView.setTypeface(AppFonts.secondary);
		cancelTermsTextView.setTypeface(AppFonts.secondary);

		colorVariantTitleView.setTypeface(AppFonts.secondary);
		colorVariantActiveView.setTypeface(AppFonts.primary);

		sizeVariantTitleView.setTypeface(AppFonts.secondary);
		sizeVariantActiveView.setTypeface(AppFonts.primary);

		moreCatStartView.setTypeface(AppFonts.secondary);
		moreCatDynamicView.setTypeface(AppFonts.emphasis);
		moreCatEndView.setTypeface(AppFonts.secondary);

		moreFromBrandStartView.setTypeface(AppFonts.secondary);
		moreFromBrandDynamicView.setTypeface(AppFonts.emphasis);
		moreFromBrandEndView.setTypeface(AppFonts.secondary);

		scrollTopView.setTypeface(AppFonts.primary);

		footerOriginalPriceView.setTypeface(AppFonts.secondary);
		footerPriceView.setTypeface(AppFonts.secondary);

		addToCartButton.setTypeface(AppFonts.emphasis);
		basketCountView.setTypeface(AppFonts.emphasis);

		productDetailHtmlView.setTypeface(AppFonts.primary);

		addToFavoritesLayout.setOnClickListener(addToFavoritesClickListener);
		searchButtonLayout.setOnClickListener(searchClickListener);
		moreDetailButton.setOnClickListener(moreDetailClickListener);
		backToTopButton.setOnClickListener(backToTopClickListener);
		moreFromCatButton.setOnClickListener(moreFromCatClickListener);
		moreFromBrandButton.setOnClickListener(moreFromBrandClickListener);
		headerLogoView.setOnClickListener(headerLogoClickListener);
		addToCartButton.setOnClickListener(addToCartClickListener);
		cartButtonFrame.setOnClickListener(cartClickListener);
		productDetailButton.setOnClickListener(productDetailClickListener);
		modelMeasureButton.setOnClickListener(modelMeasureClickListener);
		cancelTermsButton.setOnClickListener(cancelTermsClickListener);
		sizeTableLayout.setOnClickListener(sizeTableClickListener);
		shareButtonView.setOnClickListener(shareClickListener);

		descriptionExpanded = false;
	}

	/**
	 * Sets the description from HTML. On tablets, replacing text that was already shown scrolls
	 * the page to the bottom. On phones the view is measured and collapsed to its short height.
	 */
	void setDescriptionHtml(String html) {
		// Evaluated before setText, so it is true only on a tablet that was already showing
		// description text, that is, when the text is being replaced.
		Boolean cutText = (AlretiaApp.isTablet && !productDetailHtmlView.getText()
				.toString().equals(""));
		Spanned spannedText = Html.fromHtml(html);
		productDetailHtmlView.setText(spannedText);

		if (cutText) {
			// Posted to the scroll view's queue so it runs after the pending layout of the new
			// text.
			mainScrollView.post(new ScrollToBottomRunnable(this));
		}

		if (!AlretiaApp.isTablet) {
			// Resets the view to full width and wrap content with 20px margins, so any fixed
			// height left by an earlier collapse is dropped before measuring.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(20, 20, 20, 20);

			productDetailHtmlView.setLayoutParams(params);
			// A spec of 0 is UNSPECIFIED with size 0, so both dimensions are measured without
			// limit.
			productDetailHtmlView.measure(0, 0);
			productDetailHtmlView.requestLayout();

			contentHeight = productDetailHtmlView.getMeasuredHeight();

			// With descriptionExpanded false, this collapses text taller than 150dp and otherwise
			// hides the more-detail button.
			toggleDescriptionHeight();
		}

		// Makes the returns terms phrase in the description a colored clickable link handled by
		// ReturnsLinkClickListener.
		com.klinker.android.link_builder.Link links = new com.klinker.android.link_builder.Link("İade Koşulları")
				.setTextColor(Color.parseColor("#5fac87")).setHighlightAlpha(0.4f)
				.setOnClickListener(new ReturnsLinkClickListener(this));

		// Runs after setText so the link spans are added to the new description text.
		com.klinker.android.link_builder.LinkBuilder.on(productDetailHtmlView).addLink(links).build();
	}

	/**
	 * Re-measures the description, then animates its height and the more-detail arrow together
	 * over 300ms. At density 2.0, collapsedHeight is 300px. Text measuring 800px with
	 * descriptionExpanded false animates to 300 and turns the arrow from -180 to 0. With
	 * descriptionExpanded true, or with text of 250px, it animates to the full height instead, and
	 * in the 250px case the button is hidden.
	 */
	final void toggleDescriptionHeight() {
		contentHeight = measureTextViewHeight(productDetailHtmlView);
		// 150dp converted to pixels for the screen's density.
		float collapsedHeight = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 150f, getResources()
						.getDisplayMetrics());

		// Collapse to the fixed height only when not expanded and the text is taller than it
		if (!descriptionExpanded && !(contentHeight <= collapsedHeight)) {
			ValueAnimator valueAnimator = ValueAnimator.ofInt(
					productDetailHtmlView.getHeight(),
					Math.round(collapsedHeight));
			valueAnimator
					.addUpdateListener(new CollapseHeightUpdateListener(this));

			ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(
					moreDetailIcon, "rotation", -180f, 0f);

			AnimatorSet animationSet = new AnimatorSet();
			animationSet.playTogether(valueAnimator, rotateAnimator);
			animationSet.setDuration(300);
			animationSet.start();

			// Kept visible so the cut text can be expanded again.
			moreDetailButton.setVisibility(View.VISIBLE);
		} else {
			ValueAnimator valueAnimator = ValueAnimator.ofInt(
					productDetailHtmlView.getHeight(),
					contentHeight);
			valueAnimator
					.addUpdateListener(new ExpandHeightUpdateListener(this));

			ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(
					moreDetailIcon, "rotation", 0f, -180f);

			AnimatorSet animationSet = new AnimatorSet();
			animationSet.playTogether(valueAnimator, rotateAnimator);
			animationSet.setDuration(300);
			animationSet.start();

			// Text that already fits needs no toggle, so the button is hidden but keeps its space
			// (INVISIBLE rather than GONE).
			if (contentHeight <= collapsedHeight) {
				moreDetailButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Records the chosen matrix id and redraws the size thumbs so the new choice is highlighted.
	 * It then replays the pending action by invoking the favourite or cart listener directly;
	 * checkSizeSelected now returns true because selectedMatrixId is set.
	 */
	public void handleSizeSelected(Integer matrixId,
			ProductColorSize colorSizeVariant, SizeSelectAction action) {
		selectedMatrixId = matrixId;

		buildSizeVariants(colorSizeVariant);

		// Any other action only updates the selection.
		switch (action) {
		case SIZE_SELECT_ADD_FAV:
			addToFavoritesClickListener.onClick(addToFavoritesLayout);
			break;

		case SIZE_SELECT_ADD_CART:
			addToCartClickListener.onClick(addToCartButton);
			break;

		default:
			break;
		}
	}

	/**
	 * Returns whether a combination is chosen, meaning selectedMatrixId is 0 or more. If none is,
	 * it prompts before returning false. On a tablet that is not portrait-only, an overlay
	 * fragment carrying the pending action and this fragment is added over the main frame.
	 * Elsewhere a warning crouton is shown and the page scrolls to the colour picker.
	 */
	Boolean checkSizeSelected(SizeSelectAction parentAction) {
		if (selectedMatrixId < 0) {
			if (MainActivity.instance.getResources().getBoolean(
					R.bool.isTablet)
					&& !MainActivity.instance.getResources().getBoolean(
							R.bool.portrait_only)) {
				SizeSelectOverlay fragment = new SizeSelectOverlay();
				fragment.action = parentAction;
				fragment.productFragment = this;

				MainActivity.instance
						.getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(R.anim.fade_in,
								R.anim.fade_out)
						.add(R.id.slidingmenu_mainframe,
								fragment).commit();
			} else {
				CroutonHelper
						.showWarning("Lütfen beden seçiniz", croutonLayout);
				// Brings the colour section into view so the variant pickers can be used.
				mainScrollView.smoothScrollTo(0, (int) colorVariantLayout.getY());
			}

			return false;
		} else {
			return true;
		}
	}

	/**
	 * Reloads the same product as another variant. It keeps productId from the loaded
	 * productDetail, swaps in variantId, and shows the progress dialog before the request answered
	 * by productDetailCallback.
	 */
	void loadProductDetails(Integer variantId) {
		LoadingDialogs.showProgressFromContext(MainActivity.instance);
		productParameters.productId = productDetail.id;
		productParameters.variantId = variantId;

		ApiClient.api.getProductDetails(productParameters.productId,
				productParameters.variantId, productDetailCallback);
	}

	/**
	 * Sets the matrix id and redraws the size thumbs before the favourite check, since isFavorite
	 * compares against selectedMatrixId. It then shows the full or empty heart with the matching
	 * label.
	 */
	final void updateFavoriteState(Integer matrixId,
			ProductColorSize colorSizeVariant) {
		selectedMatrixId = matrixId;
		buildSizeVariants(colorSizeVariant);

		Boolean isItFavorite = isFavorite(matrixId);

		favoriteHeartView
				.setImageResource((isItFavorite) ? R.drawable.icon_heart_full
						: R.drawable.icon_heart);
		addToFavoritesTextView.setText((isItFavorite) ? "Favorim"
				: "Favorilerime Ekle");
	}

	/**
	 * Linear search of favorites for an entry whose matrixId equals selectedMatrixId, stopping at
	 * the first hit; an empty list gives false.
	 */
	final boolean isFavorite(Integer matrixId) {
		boolean isFavorite = false;
		for (ResponseFavorite fav : favorites) {
			if (selectedMatrixId.equals(fav.matrixId)) {
				isFavorite = true;
				break;
			}
		}

		return isFavorite;
	}

	/**
	 * Finds the favourite whose own id equals favId and removes it. The loop keeps the last match,
	 * so with duplicate ids only one entry is removed, and an unknown id leaves the list
	 * unchanged. favId must not be null.
	 */
	final void removeFavorite(Integer favId) {
		ResponseFavorite toRemove = null;

		for (ResponseFavorite fav : favorites) {
			if (favId.equals(fav.id)) {
				toRemove = fav;
			}
		}

		if (toRemove != null) {
			favorites.remove(toRemove);
		}
	}

	/**
	 * Redraws one dot per picture, black for the current page. The pager position is taken modulo
	 * the picture count, so positions past the count wrap around: page 7 with 3 pictures gives
	 * index 1. At least one picture is needed, because a zero count makes the modulo throw.
	 */
	void updateImageIndicators() {
		indicatorLayout.removeAllViews();
		Integer selIndex = productImagePager.getCurrentItem()
				% productDetail.pictures.size();

		for (Integer i = 0; i < productDetail.pictures.size(); i++) {
			ImageView indicatorIV = new ImageView(MainActivity.instance);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(6, 0, 6, 0);
			indicatorIV.setLayoutParams(params);

			indicatorIV.setImageResource((i.equals(selIndex)) ? R.drawable.indicator_black_dot
					: R.drawable.indicator_white_dot);

			indicatorLayout.addView(indicatorIV);
		}

		indicatorLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the colour picker from productDetail.productColorSizes. A single entry with colorId 0
	 * means there is no colour choice: both pickers are hidden and that entry's first size's
	 * matrix id is selected, with any lookup failure only logged. Otherwise each colour gets a
	 * thumb. The one whose variantID matches productParameters.variantId is outlined in black,
	 * named, and has its sizes built; the others get a ColorSizeClickListener.
	 */
	final void buildColorVariants() {
		if (productDetail.productColorSizes.size() == 1
				&& productDetail.productColorSizes.get(0).colorId.equals(0)) {
			/*
			 * nincs szin, nincs meret
			 */
			colorVariantLayout.setVisibility(View.GONE);
			sizeVariantLayout.setVisibility(View.GONE);

			try {
				selectedMatrixId = productDetail.productColorSizes.get(0).sizeDetails
						.get(0).matrixId;
			} catch (Exception ex) {
				com.analytics.logging.Logger.log(ex);
			}
		} else {
			/*
			 * ha van szin
			 */
			colorVariantLayout.setVisibility(View.VISIBLE);
			// Cleared first so that repeated builds do not stack thumbs.
			colorThumbsLayout.removeAllViews();

			for (ProductColorSize colorVariant : productDetail.productColorSizes) {
				View colorThumb = MainActivity.layoutInflater.inflate(
						R.layout.thumb_colorvariant, colorThumbsLayout, false);

				ImageView colorVariantView = (ImageView) colorThumb
						.findViewById(R.id.colorVariantIV);
				FrameLayout colorBorder = (FrameLayout) colorThumb
						.findViewById(R.id.colorVariantFL);

				// Only non-empty paths are loaded, and the alphaimages segment of the path is
				// swapped for images before loading.
				if (colorVariant.picturePath.length() > 0) {
					com.squareup.picasso.Picasso
							.with(MainActivity.instance)
							.load(colorVariant.picturePath.replace("alphaimages",
									"images")).into(colorVariantView);
				}

				SizedLayoutParams thumbParam = new SizedLayoutParams(10, 10);
				colorThumbsLayout.addView(colorThumb, thumbParam);

				if (colorVariant.variantID.equals(productParameters.variantId)) {
					colorVariantActiveView.setText(colorVariant.colorName);
					colorBorder
							.setBackgroundResource(R.drawable.rectangle_black_stroke_2);

					buildSizeVariants(colorVariant);
				} else {
					/*
					 * kattintsanak
					 */
					colorBorder
							.setBackgroundResource(R.drawable.rectangle_lightgray_stroke_2);

					colorThumb
							.setOnClickListener(new ColorSizeClickListener
									(
											this, colorVariant));
				}
			}
		}
	}

	/**
	 * Follows the same pattern for one colour's sizes. A single size with id 0 hides the size
	 * picker and selects its matrix id. Otherwise every size gets a thumb: the one matching
	 * selectedMatrixId is outlined and named, and only the others are clickable through
	 * SizeClickListener.
	 */
	private void buildSizeVariants(ProductColorSize colorVariant) {
		if (colorVariant.sizeDetails.size() == 1
				&& colorVariant.sizeDetails.get(0).id.equals(0)) {
			sizeVariantLayout.setVisibility(View.GONE);

			try {
				selectedMatrixId = colorVariant.sizeDetails.get(0).matrixId;
			} catch (Exception ex) {
				com.analytics.logging.Logger.log(ex);
			}
		} else {
			sizeVariantLayout.setVisibility(View.VISIBLE);
			sizeThumbsLayout.removeAllViews();

			// This placeholder label stays when no size matches selectedMatrixId, for example
			// while it is still -1.
			sizeVariantActiveView.setText("Seçiniz");

			for (ProductColorSize.SizeDetail sizeDetail : colorVariant.sizeDetails) {
				LayoutInflater linf = (LayoutInflater) MainActivity.instance
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View sizeThumb = linf.inflate(R.layout.thumb_sizevariant,
						sizeThumbsLayout, false);

				TextView sizeTextView = (TextView) sizeThumb
						.findViewById(R.id.sizeVariantTV);
				FrameLayout sizeBorder = (FrameLayout) sizeThumb
						.findViewById(R.id.sizeVariantFL);

				sizeTextView.setTypeface(AppFonts.primary);
				sizeTextView.setText(sizeDetail.name);

				if (selectedMatrixId.equals(sizeDetail.matrixId)) {
					sizeBorder
							.setBackgroundResource(R.drawable.rectangle_black_stroke_2_gray);
					sizeVariantActiveView.setText(sizeDetail.name);
				} else {
					sizeBorder
							.setBackgroundResource(R.drawable.rectangle_lightgray_stroke_2);

					sizeThumb.setOnClickListener(new SizeClickListener(this,
							sizeDetail, colorVariant));
				}

				SizedLayoutParams thumbParam = new SizedLayoutParams(10, 10);
				sizeThumbsLayout.addView(sizeThumb, thumbParam);
			}
		}
	}

	/**
	 * Measures the view's natural height, with width capped at the full display width and height
	 * unconstrained, and returns the measured pixels; this also overwrites the view's measured
	 * size. It uses getSize on API 13 and later, and getWidth below that.
	 */
	public static int measureTextViewHeight(TextView textView) {
		WindowManager windowManager = (WindowManager) textView.getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		int deviceWidth;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			deviceWidth = size.x;
		} else {
			deviceWidth = display.getWidth();
		}

		textView.measure(View.MeasureSpec.makeMeasureSpec(deviceWidth,
				View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED));

		return textView.getMeasuredHeight();
	}
	
	/**
	 * On tablets only, detaches and reattaches this fragment. That destroys and recreates its
	 * view, so onCreateView runs again and re-requests the product for the new configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		com.analytics.logging.Logger.log(Log.ASSERT, "Change", "Received on Detail");
		
		if (AlretiaApp.isTablet) {
			MainActivity.instance.getSupportFragmentManager().beginTransaction().detach(this)
					.attach(this).commit();
		}
	}
}
