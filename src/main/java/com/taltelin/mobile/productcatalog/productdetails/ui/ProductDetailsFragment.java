/*
 * Shows one product's detail page and acts as the view half of a presenter pair. onCreate reads
 * its settings either from a saved state that holds a valid details wrapper or from the arguments
 * that Builder.build wrote. It then injects the presenter and other dependencies, passes the
 * add-button flags to the presenter and resolves a shopping context. From onResume the attached
 * presenter drives the screen through the view methods here: startProductLoad runs the product
 * loader, whose result returns to the presenter. The display, show and hide methods and the
 * ExtraDetailRenderer factories paint the results. Stepper taps come back through onProductAction,
 * coupon events through the coupon callbacks, and fulfillment results through onReceiveResult. The
 * details wrapper is cached in mWrapper on pause and written to the saved state.
 */
package com.taltelin.mobile.productcatalog.productdetails.ui;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.coupons.CouponLogErrorEvent;
import com.taltelin.mobile.analytics.events.coupons.CouponViewDetailsEvent;
import com.taltelin.mobile.analytics.events.home.search.HomeSearchAnalyticMetaData;
import com.taltelin.mobile.analytics.events.product.ViewProductDetailsEvent;
import com.taltelin.mobile.analytics.events.scan.ScanItemEvent;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cart.BasketType;
import com.taltelin.mobile.cart.config.CartComponentProvider;
import com.taltelin.mobile.cart.domain.CartItem;
import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.checkout.domain.FulfillmentOptionCache;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.checkout.service.MobileFulfillmentHelper;
import com.taltelin.mobile.checkout.service.MobileFulfillmentService;
import com.taltelin.mobile.commons.viewmodel.CouponDetails;
import com.taltelin.mobile.commons.viewmodel.DescriptiveAttribute;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.components.MultiLineEditTextWithCharCount;
import com.taltelin.mobile.components.itemdetails.ProductPriceView;
import com.taltelin.mobile.components.product_stepper.ProductStepperView;
import com.taltelin.mobile.components.product_stepper.ProductStepperViewBuilder;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri;
import com.taltelin.mobile.digitalcoupons.ui.CouponActionCallback;
import com.taltelin.mobile.digitalcoupons.ui.CouponActionHelperAnalyticsContract;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.extradetails.NutritionalInfoActivity;
import com.taltelin.mobile.extradetails.NutritionalServingOptionActivity;
import com.taltelin.mobile.extradetails.RomanceCopyActivity;
import com.taltelin.mobile.home.clicklist.ClickListManager;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.AdditionalDetails;
import com.taltelin.mobile.productcatalog.domain.NutritionDetails;
import com.taltelin.mobile.productcatalog.domain.NutritionalInfo;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic;
import com.taltelin.mobile.productcatalog.domain.ProductLocation;
import com.taltelin.mobile.productcatalog.productdetails.components.ProductDetailsAsyncLoader;
import com.taltelin.mobile.productcatalog.productdetails.config.ProductDetailComponentBuilderProvider;
import com.taltelin.mobile.productcatalog.productdetails.config.ProductDetailModule;
import com.taltelin.mobile.productcatalog.productdetails.domain.ProductDetailsWrapper;
import com.taltelin.mobile.productcatalog.productdetails.loader.CouponFetcherContract;
import com.taltelin.mobile.productcatalog.productdetails.loader.PersonalizedCouponFetcher;
import com.taltelin.mobile.productcatalog.webservice.AdditionalDetailsCallback;
import com.taltelin.mobile.productcatalog.webservice.AdditionalDetailsFetcher;
import com.taltelin.mobile.room.AppDatabase;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.shoppinglist.aislefeedback.AisleFeedbackFragmentActivity;
import com.taltelin.mobile.shoppinglist.itemdetails.images.ProductImageCarouselFragment;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.util.app.Optional;
import com.taltelin.mobile.util.app.TextViewHelper;
import com.taltelin.mobile.weeklyitems.data.dao.WeeklyCollectionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * A single instance serves as the product loader's callbacks, the stepper listener, the coupon
 * callback and analytics source, the presenter's view and the receiver for fulfillment results, so
 * all of those paths call back into the same fields.
 */
public class ProductDetailsFragment extends ButterKnifeFragment
	implements LoaderManager.LoaderCallbacks<Optional<ProductDetailsWrapper>>,
		ProductStepperView.StepperListener,
		TaltelinContextProvider,
		CouponActionCallback.CouponCallbackListener,
		CouponActionHelperAnalyticsContract, CouponFetcherContract, PersonalizedCouponView.SeeMoreCouponsListener,
		ProductDetailsContract.View, DetachableResultsReceiver.Receiver {

	public static final int DESCRIPTIVE_ATTRIBUTE_REQUEST_CODE = 100;
	/**
	 * Tag that showImages uses to find an existing carousel child, so the carousel is added only
	 * once per child fragment manager.
	 */
	private static final String CAROUSEL_FRAGMENT_TAG = "TAG_IMAGE_CAROUSEL_FRAGMENT";
	/**
	 * The three public show-button keys are read by setProductStepperVisibilities, defaulting to
	 * false, and onSaveInstanceState copies them from the arguments rather than from the
	 * presenter.
	 */
	public static final String EXTRA_SHOW_ADD_TO_CART = "EXTRA_SHOW_ADD_TO_CART";
	public static final String EXTRA_SHOW_ADD_TO_COLLECTION = "EXTRA_SHOW_ADD_TO_COLLECTION";
	public static final String EXTRA_SHOW_ADD_TO_LIST = "EXTRA_SHOW_ADD_TO_LIST";
	/**
	 * Keys from here down are written by Builder.build into the arguments and read back by
	 * populateDataFromBundle; onSaveInstanceState rewrites most of them so the restore path can
	 * read the saved bundle the same way.
	 */
	private static final String EXTRA_READ_ONLY = "EXTRA_READ_ONLY";
	private static final String EXTRA_FROM_CART_OR_LIST_FLOW = "EXTRA_FROM_CART_OR_LIST_FLOW";
	private static final String EXTRA_FROM_MODIFY_ORDER_FLOW = "EXTRA_FROM_MODIFY_ORDER_FLOW";
	private static final String EXTRA_FROM_WEEKLY_COLLECTION = "EXTRA_FROM_WEEKLY_COLLECTION";
	private static final String EXTRA_PRODUCT_FULFILLMENT = "EXTRA_PRODUCT_FULFILLMENT";
	private static final String EXTRA_ANALYTICS_FEATURE = "EXTRA_ANALYTICS_FEATURE";
	private static final String EXTRA_HOME_SEARCH_ANALYTIC_METADATA = "EXTRA_HOME_SEARCH_ANALYTIC_METADATA";
	private static final String EXTRA_ANALYTIC_CART_ITEM = "EXTRA_ANALYTIC_CART_ITEM";
	private static final String EXTRA_PRODUCT_NAME = "EXTRA_PRODUCT_NAME";
	private static final String EXTRA_PRODUCT_UPC = "EXTRA_PRODUCT_UPC";
	private static final String EXTRA_PRODUCT_CATEGORY = "EXTRA_PRODUCT_CATEGORY";
	private static final String EXTRA_PRODUCT_CATEGORY_ID = "EXTRA_PRODUCT_CATEGORY_ID";
	/**
	 * Used only in the saved-state bundle; Builder.build never writes it, which is why onCreate
	 * tests for it to pick the restore path.
	 */
	private static final String EXTRA_DETAILS_WRAPPER = "EXTRA_DETAILS_WRAPPER";
	private static final String EXTRA_CART_ONLY = "EXTRA_CART_ONLY";

	/**
	 * Id for the product details loader on the fragment's own LoaderManager; onCreateLoader
	 * accepts no other id and throws for any other value.
	 */
	private static final int PRODUCT_LOADER_ID = 0;
	/**
	 * Coupon loader id. It lives on the activity's LoaderManager, so onDestroyView destroys it
	 * explicitly.
	 */
	private static final int COUPON_LOADER = 201;
	/**
	 * Id for the cart-quantity loader built by getProductQuantityLoader. It is distinct from
	 * PRODUCT_LOADER_ID so both can exist on the same LoaderManager at once, and onDetach destroys
	 * it.
	 */
	private static final int PRODUCT_LOADER = 301;

	/**
	 * Loader id for the additional-details fetch started in loadExtraInformation.
	 */
	private static final int EXTRA_DETAILS = 101;

	/**
	 * A product is identified either by mUpc alone or by the name, category and category id
	 * triple. The presence of the UPC key in the bundle picks which set is filled, and the
	 * emptiness of mUpc picks the loader constructor and what gets saved.
	 */
	private String mUpc;
	private String mName;
	private String mCategory;
	private String mCategoryId;

	/**
	 * Mode flags copied from the bundle in populateDataFromBundle. The presenter reads them back
	 * through isReadOnlyMode, fromCartFlow, isModifyOrderMode and isCartOnlyMode.
	 */
	private boolean mReadOnly;
	private String mAnalyticsFeatureName;

	private boolean mFromCartFlow;
	private boolean mFromModifyOrderFlow;
	private boolean mFromWeeklyCollection;
	private boolean mCartOnlyActions;
	/**
	 * Null when the Builder was never given a fulfillment type, because build stores whatever
	 * fulfillmentType holds.
	 */
	private FulfillmentType productFulfillment;

	/**
	 * Filled only on the arguments path of onCreate and never written to the saved state. After a
	 * restore from a valid saved wrapper it stays null, and the analytics methods take their
	 * no-analytic branches.
	 */
	private ProductAnalytic mProductAnalytic;
	/**
	 * Chosen once in onCreate from the modify-order flag and handed to the injected module, the
	 * product loader and the quantity loader, so all of them work on the same basket.
	 */
	private BasketType basketType;

	/**
	 * Injected in onCreate. Every lifecycle step after that, including
	 * setProductStepperVisibilities, depends on it being set.
	 */
	@Inject
	ProductDetailsContract.Presenter mProductDetailsPresenter;

	@Inject
	ClickListManager clickListManager;

	/**
	 * Comes from the arguments when the Builder stored a valid temporary context, otherwise from
	 * the store manager's current context. Its destination store supplies the division, store
	 * number and banner key for every fetch here.
	 */
	private ShoppingContext shoppingContext;

	/**
	 * Cached copy of the presenter's wrapper. It is restored from saved state, refreshed in
	 * onPause, filled lazily by getDetailsWrapper and saved in onSaveInstanceState.
	 */
	@Nullable
	private ProductDetailsWrapper mWrapper;

	@BindView(R.id.pdp_container)
	ViewGroup mPdpContainer;
	@BindView(R.id.product_detail_container)
	View mProductDetailsContainer;
	@BindView(R.id.product_title)
	TextView mProductTitle;
	@BindView(R.id.product_detail_item_category_text)
	TextView mCategoryTextView;
	@BindView(R.id.product_detail_mega_event_label)
	TextView mMegaEventLabel;
	@BindView(R.id.product_details_source_label)
	TextView mProductSource;
	@BindView(R.id.product_detail_item_size_text)
	TextView mSizeTextView;
	@BindView(R.id.product_detail_item_size_label)
	TextView mSizeTextLabel;
	@BindView(R.id.product_detail_upc_text)
	TextView mUpcTextView;
	@BindView(R.id.product_detail_upc_label)
	TextView mUpcLabel;
	@BindView(R.id.product_detail_origin_text)
	TextView mCountryOriginText;
	@BindView(R.id.product_detail_origin_label)
	TextView mCountryOriginLabel;
	@BindView(R.id.aisle_location)
	TextView mAisleLocationTextView;
	/**
	 * Shared by the aisle, pickup, delivery and ship-to-home rows. Any of their show methods makes
	 * it visible, while only hideAisleLocationView hides it.
	 */
	@BindView(R.id.fulfillment_container)
	View mAisleLocationContainer;
	@BindView(R.id.product_price)
	ProductPriceView mPriceView;
	@BindView(R.id.available_coupons)
	LinearLayout availableCoupons;
	@BindView(R.id.available_coupons_count)
	TextView avaialbleCouponsCount;
	@BindView(R.id.product_detail_notes)
	MultiLineEditTextWithCharCount mSpecialInstructionsEditText;
	/**
	 * Not used for pull-to-refresh, since onViewCreated disables the gesture. It serves only as a
	 * busy indicator, switched on in startProductLoad and off in onLoadFinished.
	 */
	@BindView(com.dranotia.mobile.R.id.swipeRefreshLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.not_for_sale_text_view)
	TextView notForSaleTextView;
	@BindView(R.id.product_stepper_view)
	ProductStepperView productStepperView;
	@BindView(R.id.product_stepper_view_container)
	View productStepperViewContainer;
	@BindView(R.id.romance_description_container)
	LinearLayout romanceDescription;
	@BindView(R.id.extra_details_wrapper)
	LinearLayout extraDetailsWrapper;
	@BindView(R.id.nutrition_info_container)
	LinearLayout nutritionInformation;
	@BindView(R.id.personalized_coupon_view)
	PersonalizedCouponView personalizedCouponView;
	@BindView(R.id.product_descriptive_attributes)
	DescriptiveAttributeDisplayer descriptiveAttributeDisplayer;
	@BindView(R.id.fulfillment_disclaimer_container)
	LinearLayout fulfillmentDisclaimerContainer;
	@BindView(R.id.delivery_disclaimer_tv)
	TextView mDeliveryInlineDisclaimer;
	@BindView(R.id.delivery)
	TextView mDeliveryTextView;
	@BindView(R.id.ship_to_home)
	TextView mShipToHomeTextView;
	@BindView(R.id.pick_up)
	TextView mPickUpTextView;
	@BindView(R.id.ship_to_home_disclaimer_tv)
	TextView mShipToHomeInlineDisclaimer;

	@BindString(R.string.product_detail_ship_to_home_disclaimer)
	String shipToHomeDisclaimer;
	/**
	 * Format string that receives the aisle location in showAisleLocationView; the can't-find text
	 * is appended on a new line below it.
	 */
	@BindString(R.string.product_detail_location_label)
	String aisleLocation;
	@BindString(R.string.product_detail_location_label_cant_find_item)
	String aisleLocationCantFindItem;
	@BindString(R.string.product_detail_ship_to_home)
	String shipToHomeText;
	@BindString(R.string.common_not_for_sale)
	String notForSaleString;
	/**
	 * Format string that receives the fulfillment type's display string in
	 * showUnavailableForFulfilmentTypeMessage.
	 */
	@BindString(R.string.unavailable_for_fulfillment_type)
	String unavailableForFulfillmentType;
	/**
	 * Prefixes that showPickupOption and showHomeDelivery join with the bolded availability text.
	 */
	@BindString(R.string.product_detail_pick_up_available_by)
	String pickupAvailableString;
	@BindString(R.string.product_detail_delivery_available_by)
	String deliveryAvailableString;

	/**
	 * Created and registered in onAttach, unregistered and cleared in onDetach, so it exists only
	 * while the fragment is attached.
	 */
	private ContentObserver couponObserver;

	//Coupons specific
	private CouponActionCallback couponsServiceHandler;
	private WeeklyCollectionDao weeklyItemsDb;

	/**
	 * Injected executor used to post the view-product analytics event, so the event and its
	 * favorites lookup in isFavoriteProduct run inside the submitted task.
	 */
	@Inject
	Executor executor;

	/**
	 * Created and bound in onCreateView; displayDescriptiveAttributes, refreshDescriptiveAttribute
	 * and showGeneralError all delegate to it, so they need the view to have been created.
	 */
	private DescriptiveAttributeSelectionHelper<ProductDetailsContract.View> descriptiveAttributeSelectionHelper;

	/**
	 * Starts a Builder for a catalog product; the Builder constructor throws
	 * IllegalArgumentException for a null or empty UPC.
	 */
	public static Builder forProduct(@NonNull final String upc) {

		return new Builder(upc);
	}

	/**
	 * Starts a Builder for a product that has no UPC; the constructor throws
	 * IllegalArgumentException if any of the three values is null or empty.
	 */
	public static Builder forCustomerDefined(@NonNull final String name,
											 @NonNull final String category,
											 @NonNull final String categoryId) {

		return new Builder(name, category, categoryId);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle bundle;
		// The saved state is used only when it holds a wrapper with a valid product. Otherwise the
		// arguments are read even when savedInstanceState is not null.
		if (isValid(savedInstanceState)) {
			mWrapper = savedInstanceState.getParcelable(EXTRA_DETAILS_WRAPPER);
			bundle = savedInstanceState;
		} else {
			// The analytic payload is read only here, so the restore path leaves mProductAnalytic
			// null.
			mProductAnalytic =  getArguments().getParcelable(EXTRA_ANALYTIC_CART_ITEM);
			bundle = getArguments();
		}

		populateDataFromBundle(bundle);

		// Fetches the weekly-collection DAO from the app database through the application context,
		// so the DAO does not hold on to the activity.
		weeklyItemsDb = AppDatabase.getInstance(getTaltelinContext().getApplicationContext()).weeklyCollectionDao();
		// For example, a fragment built with fromModifyOrderFlow(true) gets BasketType.MODIFIABLE,
		// and every other case gets FULFILLABLE.
		basketType = mFromModifyOrderFlow ? BasketType.MODIFIABLE : BasketType.FULFILLABLE;
		// Injection has to follow populateDataFromBundle because the module needs basketType. It
		// also has to come before setProductStepperVisibilities, which calls the injected
		// presenter.
		ProductDetailModule productDetailModule = new ProductDetailModule(basketType);
		ProductDetailComponentBuilderProvider.getComponentBuilder().productDetailModule(productDetailModule)
			.cartComponent(CartComponentProvider.INSTANCE.getComponent()).build().inject(this);

		setProductStepperVisibilities(bundle);

		// Always reads the shopping context from getArguments(), even on the saved-state path,
		// because onSaveInstanceState does not persist it.
		loadShoppingContext();
		// Keeps this instance and its fields across configuration changes, so onCreate and
		// onDestroy run once per real lifetime rather than on each rotation.
		setRetainInstance(true);
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);

		// The Handler is created on the thread running onAttach, normally the main thread, so
		// onChange and the presenter's coupon refresh run there.
		couponObserver = new ContentObserver(new Handler()) {
			@Override
			public void onChange(final boolean selfChange) {
				mProductDetailsPresenter.refreshCouponData();
			}
		};
		// Passes false for notifyForDescendants, so only changes reported on the exact coupon URI
		// trigger a refresh, not changes on its child URIs.
		getContext().getContentResolver().registerContentObserver(CouponContentUri.CONTENT_URI_COUPON_DATABASE,
			false, couponObserver);
	}

	/**
	 * Builds fresh loader callbacks whose loader is created from the presenter wrapper's current
	 * product. The presenter must therefore already have a wrapper when refreshProductQuantity
	 * runs.
	 */
	@SuppressWarnings("SameReturnValue")
	@NonNull
	private LoaderManager.LoaderCallbacks<CartProduct> getProductQuantityLoader() {

		return new LoaderManager.LoaderCallbacks<CartProduct>() {

			@NonNull
			@Override
			public Loader<CartProduct> onCreateLoader(final int id, @Nullable final Bundle args) {

				return new ProductQuantityUpdateTask(getContext(),
						getTaltelinContext(),
						mProductDetailsPresenter.getDetailsWrapper().getProduct(), basketType);
			}

			@Override
			public void onLoadFinished(
					@NonNull final Loader<CartProduct> loader,
					final CartProduct data) {
				// Hands the loaded cart product back to the presenter, which decides how the
				// quantities change on screen.
				mProductDetailsPresenter.onProductQuantityChange(data);
			}

			@Override
			public void onLoaderReset(@NonNull final Loader<CartProduct> loader) {

			}
		};

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
		@Nullable final Bundle savedInstanceState) {

		// The superclass call must come first because the coupon handler and the attribute helper
		// below take the bound personalizedCouponView and descriptiveAttributeDisplayer.
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		couponsServiceHandler = new CouponActionCallback(personalizedCouponView, this);
		descriptiveAttributeSelectionHelper = new DescriptiveAttributeSelectionHelper<>();
		couponsServiceHandler.register();
		descriptiveAttributeSelectionHelper.bind(mProductDetailsPresenter, descriptiveAttributeDisplayer,
			getActivity());
		return view;
	}

	/**
	 * Each flag defaults to false when its key is missing, so a bundle without these keys hides
	 * all three add buttons.
	 */
	private void setProductStepperVisibilities(Bundle bundle) {
		mProductDetailsPresenter.setAddToCartVisibility(bundle.getBoolean(EXTRA_SHOW_ADD_TO_CART, false));
		mProductDetailsPresenter.setAddToListVisibility(bundle.getBoolean(EXTRA_SHOW_ADD_TO_LIST, false));
		mProductDetailsPresenter.setAddToCollectionVisibility(bundle.getBoolean(EXTRA_SHOW_ADD_TO_COLLECTION, false));
	}

	/**
	 * True only for a non-null bundle whose wrapper is present and reports a valid product. A null
	 * bundle or one without the wrapper returns false.
	 */
	private boolean isValid(Bundle extras) {
		if (extras != null) {
			final ProductDetailsWrapper wrapper = extras.getParcelable(EXTRA_DETAILS_WRAPPER);
			return wrapper != null && wrapper.hasValidProduct();
		}
		return false;
	}

	/**
	 * The branch depends on whether the UPC key exists, not on its value, matching build and
	 * onSaveInstanceState, which write the UPC key only when the UPC is non-empty.
	 */
	private void populateDataFromBundle(final Bundle extras) {
		mReadOnly = extras.getBoolean(EXTRA_READ_ONLY);
		mFromCartFlow = extras.getBoolean(EXTRA_FROM_CART_OR_LIST_FLOW);
		mFromModifyOrderFlow = extras.getBoolean(EXTRA_FROM_MODIFY_ORDER_FLOW);
		mFromWeeklyCollection = extras.getBoolean(EXTRA_FROM_WEEKLY_COLLECTION);
		productFulfillment = (FulfillmentType) extras.getSerializable(EXTRA_PRODUCT_FULFILLMENT);
		mAnalyticsFeatureName = extras.getString(EXTRA_ANALYTICS_FEATURE);
		mCartOnlyActions = extras.getBoolean(EXTRA_CART_ONLY, false);

		if (extras.containsKey(EXTRA_PRODUCT_UPC)) {
			mUpc = extras.getString(EXTRA_PRODUCT_UPC);
		} else {
			mName = extras.getString(EXTRA_PRODUCT_NAME);
			mCategory = extras.getString(EXTRA_PRODUCT_CATEGORY);
			mCategoryId = extras.getString(EXTRA_PRODUCT_CATEGORY_ID);
		}
	}

	/**
	 * Builder.build persists the context only when ShoppingContextUtils.isValid accepts it, so a
	 * null result here means none was supplied and the current store context is used instead.
	 */
	private void loadShoppingContext() {
		shoppingContext = ShoppingContext.readFromBundle(getArguments());
		if (shoppingContext == null) {
			shoppingContext = getTaltelinContext().getComponent(StoreManagerComponent.class).getCurrentShoppingContext();
		}
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Turns off the pull gesture so the layout only shows progress driven by the loader.
		mSwipeRefreshLayout.setEnabled(false);
		// The string passed in is the page label that the coupon adapter uses for this screen, the
		// same label the coupon analytics here use.
		personalizedCouponView.initAdapter(getTaltelinContext(), getActivity().getClass(), "product details", this,
			this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Attaches on every resume while detachView runs only in onDestroy, so the presenter can
		// be attached several times during one lifetime.
		mProductDetailsPresenter.attachView(this);
	}

	/**
	 * Uses restartLoader on the activity's LoaderManager so that each refresh drops the previous
	 * coupon loader and starts a new fetcher with the latest coupon list. forceLoad starts it
	 * right away.
	 */
	@Override
	public void refreshCouponData(List<Coupon> associatedDigitalCoupons) {
		getActivity().getSupportLoaderManager()
			.restartLoader(COUPON_LOADER, null,
				new PersonalizedCouponFetcher(getContext(), associatedDigitalCoupons, this))
			.forceLoad();
	}

	@Override
	public FulfillmentOptionCache getFulfillmentCache() {
		// The earliest timeslot comes straight from the injected ClickListManager on each call.
		return clickListManager.getEarliestTimeslot();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Skipped while the presenter has no wrapper, because getListQuantity and getCartQuantity
		// dereference it. Once loaded, pausing saves the current quantities and caches the wrapper
		// for onSaveInstanceState.
		if (mProductDetailsPresenter.getDetailsWrapper() != null) {
			mProductDetailsPresenter.saveItemIfNeeded(getListQuantity(), getCartQuantity());
			mWrapper = mProductDetailsPresenter.getDetailsWrapper();
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull final Bundle outState) {

		super.onSaveInstanceState(outState);

		// Writes back the keys that populateDataFromBundle and isValid read, so the next onCreate
		// can take the saved-state path.
		outState.putBoolean(EXTRA_READ_ONLY, mReadOnly);
		outState.putBoolean(EXTRA_FROM_CART_OR_LIST_FLOW, mFromCartFlow);
		outState.putBoolean(EXTRA_FROM_MODIFY_ORDER_FLOW, mFromModifyOrderFlow);
		outState.putSerializable(EXTRA_PRODUCT_FULFILLMENT, productFulfillment);
		outState.putParcelable(EXTRA_DETAILS_WRAPPER, mWrapper);
		outState.putBoolean(EXTRA_CART_ONLY, mCartOnlyActions);
		outState.putString(EXTRA_ANALYTICS_FEATURE, mAnalyticsFeatureName);
		// Mirrors the choice in Builder.build: a non-empty UPC is saved alone, otherwise the name
		// triple is saved.
		if (!StringUtils.isEmpty(mUpc)) {
			outState.putString(EXTRA_PRODUCT_UPC, mUpc);
		} else {
			outState.putString(EXTRA_PRODUCT_NAME, mName);
			outState.putString(EXTRA_PRODUCT_CATEGORY, mCategory);
			outState.putString(EXTRA_PRODUCT_CATEGORY_ID, mCategoryId);
		}
		// Copied from the original arguments, defaulting to false, so a restored fragment shows
		// the same add buttons it was built with.
		outState.putBoolean(EXTRA_SHOW_ADD_TO_CART, getArguments().getBoolean(EXTRA_SHOW_ADD_TO_CART, false));
		outState.putBoolean(EXTRA_SHOW_ADD_TO_LIST, getArguments().getBoolean(EXTRA_SHOW_ADD_TO_LIST, false));
		outState.putBoolean(EXTRA_SHOW_ADD_TO_COLLECTION,
			getArguments().getBoolean(EXTRA_SHOW_ADD_TO_COLLECTION, false));
	}

	@Override
	protected int getLayoutId() {

		return R.layout.product_display_page;
	}

	@NonNull
	@Override
	public Loader<Optional<ProductDetailsWrapper>> onCreateLoader(final int id, final Bundle args) {

		final Loader<Optional<ProductDetailsWrapper>> result;

		// Only PRODUCT_LOADER_ID is handled; the quantity and coupon loaders use their own
		// callbacks.
		if (id == PRODUCT_LOADER_ID) {
			// Product loads go by UPC when one is set, otherwise by name, category and category
			// id. Both use the destination store's division, store number and banner key from
			// shoppingContext.
			if (!StringUtils.isEmpty(mUpc)) {

				result =
					new ProductDetailsAsyncLoader(getContext(), getTaltelinContext(),
						shoppingContext.getLocation().getDestination().getDivisionNumber(),
						shoppingContext.getLocation().getDestination().getStoreNumber(),
						shoppingContext.getLocation().getDestination().getStore().getBannerKey(), mUpc, basketType);
			} else {
				result = new ProductDetailsAsyncLoader(getContext(), getTaltelinContext(),
					shoppingContext.getLocation().getDestination().getDivisionNumber(),
					shoppingContext.getLocation().getDestination().getStoreNumber(),
					shoppingContext.getLocation().getDestination().getStore().getBannerKey(), mName, mCategory,
					mCategoryId, basketType);
			}
		} else {
			throw new IllegalArgumentException("Unable to create loader for unknown loader id: " + id);
		}

		return result;
	}

	@Override
	public void onLoadFinished(@NonNull final Loader<Optional<ProductDetailsWrapper>> loader,
		final Optional<ProductDetailsWrapper> data) {
		// The presenter receives the Optional as it is, including an empty result, before the busy
		// indicator is turned off.
		mProductDetailsPresenter.onLoadFinished(data);
		mSwipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onLoaderReset(@NonNull final Loader<Optional<ProductDetailsWrapper>> loader) {

		// Nothing to do here.
	}

	/**
	 * Load extra information about the product
	 */
	@Override
	public void loadExtraInformation(List<String> detailTypes) {
		AdditionalDetailsFetcher fetcher = new AdditionalDetailsFetcher(getContext(), getTaltelinContext(),
			shoppingContext.getLocation().getDestination().getDivisionNumber(),
			shoppingContext.getLocation().getDestination().getStoreNumber(),
			shoppingContext.getLocation().getDestination().getStore().getBannerKey(),
			mUpc, detailTypes);

		// initLoader reuses any loader already registered under EXTRA_DETAILS, so a repeat call
		// restarts that existing loader through forceLoad instead of building a new one.
		getLoaderManager()
				.initLoader(EXTRA_DETAILS, null, new AdditionalDetailsCallback(fetcher, mProductDetailsPresenter))
				.forceLoad();
	}

	@Override
	public void showCouponsAndCount(final CouponDetails associatedCoupons) {
		// The plural form is chosen from qty and the same qty fills the format argument. For
		// example, 3 picks the resource's plural form and shows the number 3.
		int qty = associatedCoupons.getAssociatedCouponCount();
		avaialbleCouponsCount.setText(String.format(avaialbleCouponsCount.getContext()
				.getResources().getQuantityString(R.plurals.product_detail_available_coupons, qty),
			qty));

		personalizedCouponView.setVisibility(View.VISIBLE);
	}


	@Override
	public String getAnalyticsFeatureName() {
		// The analytic's feature name wins when both the analytic and its name are non-null.
		// Otherwise the bundle value is used, which Builder.build sets to "cart" when no feature
		// was given.
		return mProductAnalytic != null && mProductAnalytic.getFeatureName() != null ? mProductAnalytic
			.getFeatureName() : mAnalyticsFeatureName;
	}

	/**
	 * Starts the loader to load the data for the product details display.
	 */
	@Override
	public void startProductLoad() {
		mSwipeRefreshLayout.setRefreshing(true);
		// The busy indicator turns on first and onLoadFinished turns it off. initLoader reuses the
		// loader for this id if it already exists, and forceLoad always runs a new load.
		getLoaderManager().initLoader(PRODUCT_LOADER_ID, null, this).forceLoad();
	}

	@Override
	public Optional<ProductDetailsWrapper> getDetailsWrapper() {
		// Asks the presenter only while nothing is cached. After that the cached wrapper is
		// returned until onPause replaces it, and a null from the presenter gives an empty
		// Optional.
		if (mWrapper == null) {
			mWrapper = mProductDetailsPresenter.getDetailsWrapper();
		}
		return Optional.ofNullable(mWrapper);
	}

	@Override
	public boolean isReadOnlyMode() {
		return mReadOnly;
	}

	@Override
	public boolean isCartOnlyMode() {
		return mCartOnlyActions;
	}

	@Override
	public boolean isModifyOrderMode() {
		return mFromModifyOrderFlow;
	}

	@Override
	public void displayProductDetails(Product product) {
		mProductTitle.setText(product.getDisplayTitle());
		mCategoryTextView.setText(product.getPrimaryCategoryName());
		// Each content description is the field's label followed by the text just set, so screen
		// readers announce, for example, the category label, a period, then the category name.
		mCategoryTextView.setContentDescription(
			getResources().getString(R.string.shopping_list_detail_category_label) + ". " + mCategoryTextView
				.getText());
		mMegaEventLabel.setText(product.getMegaEventDescription());

		// The source label is always the same fixed title with the sale icon on its left;
		// hideSourceField decides whether it is shown.
		mProductSource.setText(getString(R.string.yellow_tag_item_title));
		mProductSource.setCompoundDrawablesWithIntrinsicBounds(
			getContext().getResources().getDrawable(R.drawable.ic_nlist_sale_item),
			null, null, null);

		// Unit-sized products show the literal "Each" instead of their display size.
		mSizeTextView.setText(product.requiresUnitSizing() ? "Each" : product.getDisplaySize());
		mSizeTextView.setContentDescription(
			getResources().getString(R.string.shopping_list_detail_size_label) + ". " + mSizeTextView.getText());
		mUpcTextView.setText(product.getUpc());
		mUpcTextView
			.setContentDescription(getResources().getString(R.string.ada_shoppinglist_upc_number) + " " + mUpcTextView
				.getText());
		mCountryOriginText.setText(product.getCountryOfOrigin());
		mCountryOriginText.setContentDescription(
			getResources().getString(R.string.ada_shoppinglist_country_origin) + " " + mCountryOriginText.getText());
	}

	@Override
	public ShoppingContext getShoppingContext() {
		return shoppingContext;
	}

	@Override
	public FulfillmentType getProductFulfillment() {
		return productFulfillment;
	}

	@Override
	public void hideProductStepperContainer() {
		productStepperViewContainer.setVisibility(View.GONE);
	}

	@Override
	public void showProductStepperContainer() {
		productStepperViewContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void allowedToShowMinAdvPrice(Product product) {

		// With the cart feature on, the second argument says whether the minimum advertised price
		// may be shown. With the cart feature off, both this method and its opposite use the same
		// three-argument bind.
		if (isCartEnabled()) {
			mPriceView.bind(product, true);
		} else {
			mPriceView.bind(product, false, true);
		}
	}

	@Override
	public void notAllowedToShowMinAdvPrice(Product product) {

		if (isCartEnabled()) {
			mPriceView.bind(product, false);
		} else {
			mPriceView.bind(product, false, true);
		}
	}

	@Override
	public int getCartQuantity() {
		// The presenter must already hold a wrapper, since its quantity is read without a null
		// check. onPause guards for this before calling.
		return mProductDetailsPresenter.getDetailsWrapper().getCartQty();
	}

	@Override
	public int getListQuantity() {
		return mProductDetailsPresenter.getDetailsWrapper().getListQty();
	}

	@Override
	public String getSpecialInstructions() {
		return mSpecialInstructionsEditText.getText().toString();
	}

	@Override
	public void setSpecialInstructions(String instructions) {
		mSpecialInstructionsEditText.setText(instructions);
	}

	@Override
	public void showAisleLocationView(final String location) {
		CharSequence spannableString = location;
		mAisleLocationContainer.setVisibility(View.VISIBLE);
		mAisleLocationTextView.setVisibility(View.VISIBLE);
		// The exact text "Aisle may vary" is shown plain. Any other location is formatted into the
		// label with the accent-colored can't-find line and becomes clickable to send aisle
		// feedback.
		if (location.equals("Aisle may vary")) {
			mAisleLocationTextView.setText(spannableString);
		} else {
			spannableString = TextViewHelper.appendAndColorizeTextWithNewLine(
				String.format(aisleLocation, location), aisleLocationCantFindItem,
				ContextCompat.getColor(getContext(), R.color.colorAccent));
			mAisleLocationTextView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					mProductDetailsPresenter.aisleLocationFeedback();
				}
			});
			mAisleLocationTextView.setText(spannableString);
		}
		// Set in both branches so that spans in the text can take clicks.
		mAisleLocationTextView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void hideAisleLocationView() {
		// Hides the shared container as well, which also hides any pickup, delivery or
		// ship-to-home rows inside it.
		mAisleLocationContainer.setVisibility(View.GONE);
		mAisleLocationTextView.setVisibility(View.GONE);
	}

	@Override
	public void handleAisleFeedBack(ArrayList<ProductLocation> productLocation,
		EnrichedProduct enrichedProduct) {
		// Opens the aisle feedback screen with the locations and product that the presenter passes
		// in.
		Intent intent = AisleFeedbackFragmentActivity
			.buildIntent(getActivity(), productLocation, enrichedProduct);
		getActivity().startActivity(intent);
	}

	@Override
	public void showLoaderError() {
		// Both error methods show the descriptive-attribute helper's general error and then finish
		// the hosting activity, so the page closes.
		showGeneralError();
		getActivity().finish();
	}

	@Override
	public void showUnknownProductError() {
		showGeneralError();
		getActivity().finish();
	}

	@Override
	public void showImages(Product product) {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Looks the carousel up by tag first, so repeated calls, including after the retained
		// instance rebinds, add at most one carousel.
		Fragment imageCarouselFragment = getChildFragmentManager().findFragmentByTag(CAROUSEL_FRAGMENT_TAG);
		if (imageCarouselFragment == null) {
			imageCarouselFragment = ProductImageCarouselFragment.build(product);
			transaction.add(R.id.product_detail_image_carousel_fragment_holder, imageCarouselFragment,
				CAROUSEL_FRAGMENT_TAG);
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}

	@Override
	public void setItemAccessibility() {

		// Reads the source, title and price description after they have been set, giving text like
		// "source, title. price". A null price description becomes an empty string.
		mProductDetailsContainer.setContentDescription(String.format(Locale.getDefault(), "%s, %s. %s",
			mProductSource.getText(),
			mProductTitle.getText(),
			mPriceView.getContentDescription() == null ? "" : mPriceView.getContentDescription().toString()));
	}

	@Override
	public void sendProductViewAnalytic(final CartItem item) {

		// Uses the analytic payload when present. If it has a non-empty search term, the page name
		// is "app:home" for home-page launches and null otherwise. Without a search term the
		// analytic's own page name is used unless it came from the home page.
		if (mProductAnalytic != null) {
			if (mProductAnalytic.getSearchTerm() != null && !mProductAnalytic.getSearchTerm().isEmpty()) {
				postAnalytics(item,
					mProductAnalytic.isFromHomePage() ? "app:home" : null);
			} else {
				postAnalytics(item,
					mProductAnalytic.isFromHomePage() ? "app:home" :
						mProductAnalytic.getPageName());
			}
		} else {
			// With no analytic payload, the event is posted with position 0, an empty search term
			// and no search type, page name, replaced UPC or monetization details.
			executor.execute(() -> new ViewProductDetailsEvent(
				getTaltelinContext(),
				item,
				getAnalyticsFeatureName(),
				0,
				"",
				null,
				null,
				null,
				isFavoriteProduct(item.getUpc()), null, true
			).post());
		}
	}

	private void postAnalytics(final CartItem item, final String pageName) {
		// Runs on the injected executor. The favorites query in isFavoriteProduct also runs inside
		// the task rather than on the caller's thread.
		executor.execute(() -> new ViewProductDetailsEvent(
			getTaltelinContext(),
			item,
			getAnalyticsFeatureName(),
			mProductAnalytic
				.getAdapterPosition(),
			mProductAnalytic
				.getSearchTerm(),
			mProductAnalytic.getSearchType(),
			pageName,
			mProductAnalytic.getItemUpcBeingReplaced(),
			isFavoriteProduct(item.getUpc()), mProductAnalytic.getMonetizationDetails(), true
		).post());
	}

	@Override
	public ProductAnalytic getCartAnalytic() {
		return mProductAnalytic;
	}

	@Override
	public boolean isAutoLaunchedFromScan() {
		// False when no analytic payload exists.
		return mProductAnalytic != null ? mProductAnalytic.isAutoLaunchedFromScan() : false;
	}

	@Override
	public boolean fromCartFlow() {
		return mFromCartFlow;
	}

	/**
	 * Despite the parameter name, passing true hides both the size label and its value, and false
	 * shows them; the upc and country-of-origin methods work the same way.
	 */
	@Override
	public void hideSizeField(boolean show) {
		mSizeTextLabel.setVisibility(show ? View.GONE : View.VISIBLE);
		mSizeTextView.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	@Override
	public void hideUpcField(boolean show) {
		mUpcLabel.setVisibility(show ? View.GONE : View.VISIBLE);
		mUpcTextView.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	@Override
	public void hideCountryOfOriginField(boolean show) {
		mCountryOriginLabel.setVisibility(show ? View.GONE : View.VISIBLE);
		mCountryOriginText.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	/**
	 * Passing true hides the field and false shows it. The same holds for the mega-event,
	 * special-instructions and price methods that follow.
	 */
	@Override
	public void hideSourceField(boolean visible) {
		mProductSource.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	@Override
	public void hideMegaEventField(boolean visible) {
		mMegaEventLabel.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	@Override
	public void hideSpecialInstructions(boolean visible) {
		mSpecialInstructionsEditText.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	@Override
	public boolean isCartEnabled() {
		// Reads the bootstrap feature flag on every call rather than caching it, so a flag change
		// is picked up on the next price bind.
		return ConfigurationClient
			.isBootstrapFeatureEnabled(getTaltelinContext(), BootstrapFeatureWrapper.BootstrapFeature.CART);
	}

	@Override
	public void hidePrice(final boolean visible) {
		mPriceView.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	/**
	 * Show the romance copy redirector and redirect to the romance copy page on click
	 */
	public void showRomanceCopyRedirector(final AdditionalDetails additionalDetails,
		final AnalyticsEvent analyticEvent) {
		// Does nothing unless the fragment is added to an activity. Otherwise it shows the shared
		// extra-details wrapper and a row that posts the analytic event and opens the romance copy
		// screen with a slide transition.
		if (isAdded()) {
			extraDetailsWrapper.setVisibility(View.VISIBLE);
			romanceDescription.setVisibility(View.VISIBLE);
			romanceDescription.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					analyticEvent.post();
					Intent intent = RomanceCopyActivity
						.buildIntent(additionalDetails.getRomanceDescription(), getContext());
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
				}
			});
		}
	}

	/**
	 * Hide the romance copy redirector
	 */
	public void hideRomanceCopyRedirector() {
		// Hides only the romance row. The shared extra-details wrapper stays visible because the
		// nutrition row may still be showing.
		romanceDescription.setVisibility(View.GONE);
	}

	/**
	 * Show the nutritional redirector
	 */
	public void showNutritionalInfoRedirector(final NutritionalInfo nutritionalInfo,
		final AnalyticsEvent analyticEvent, final Product product, final String bannerKey) {
		// This overload opens NutritionalServingOptionActivity with the product and banner key,
		// after posting the event given for the click.
		extraDetailsWrapper.setVisibility(View.VISIBLE);
		nutritionInformation.setVisibility(View.VISIBLE);
		nutritionInformation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				analyticEvent.post();
				Intent intent = getNutritionalIntent(nutritionalInfo, product, bannerKey);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
			}
		});
	}

	public void showNutritionalInfoRedirector(final NutritionDetails nutritionDetails,
		final AnalyticsEvent analyticEvent,
		final String productTitle) {
		// This overload opens NutritionalInfoActivity with the product title instead, using the
		// same wrapper, row and transition.
		extraDetailsWrapper.setVisibility(View.VISIBLE);
		nutritionInformation.setVisibility(View.VISIBLE);
		nutritionInformation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				analyticEvent.post();
				startActivity(getNutritionalIntent(nutritionDetails, productTitle));
				getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
			}
		});
	}

	private Intent getNutritionalIntent(NutritionDetails nutritionDetails, String productTitle) {
		return NutritionalInfoActivity.buildIntent(nutritionDetails, getContext(), productTitle);
	}

	private Intent getNutritionalIntent(NutritionalInfo nutritionalInfo, Product product,
		final String bannerKey) {

		return NutritionalServingOptionActivity
			.buildIntent(nutritionalInfo, getContext(), product, bannerKey);
	}

	/**
	 * Hide the nutritional redirector
	 */
	public void hideNutritionalInfoRedirector() {
		nutritionInformation.setVisibility(View.GONE);
	}

	@Override
	public ExtraDetailRenderer getRomanceRenderer(final AdditionalDetails details,
		final AnalyticsEvent analyticEvent) {
		// Wraps the show and hide calls so the presenter can toggle the romance row without
		// knowing the view methods.
		return new ExtraDetailRenderer() {
			@Override
			public void show() {
				showRomanceCopyRedirector(details, analyticEvent);
			}

			@Override
			public void hide() {
				hideRomanceCopyRedirector();
			}
		};
	}

	@Override
	public ExtraDetailRenderer getNutritionRenderer(final NutritionalInfo nutritionalInfo,
		final AnalyticsEvent analyticEvent,
		final Product product, final String bannerKey) {
		// Each nutrition renderer variant calls the matching showNutritionalInfoRedirector
		// overload, and all of them hide the same row.
		return new ExtraDetailRenderer() {
			@Override
			public void show() {
				showNutritionalInfoRedirector(nutritionalInfo, analyticEvent, product, bannerKey);
			}

			@Override
			public void hide() {
				hideNutritionalInfoRedirector();
			}
		};
	}

	@Override
	public ExtraDetailRenderer getNutritionRenderer(final NutritionDetails nutritionDetails,
		final AnalyticsEvent analyticEvent,
		final String productTitle) {
		return new ExtraDetailRenderer() {
			@Override
			public void show() {
				showNutritionalInfoRedirector(nutritionDetails, analyticEvent, productTitle);
			}

			@Override
			public void hide() {
				hideNutritionalInfoRedirector();
			}
		};
	}

	@Override
	public ExtraDetailRenderer getNutritionRenderer() {
		// Only the hide side acts; calling show leaves the view unchanged.
		return new ExtraDetailRenderer() {
			@Override
			public void show() {

			}

			@Override
			public void hide() {
				hideNutritionalInfoRedirector();
			}
		};
	}

	@Override
	public ExtraDetailRenderer getCouponRender(final CouponDetails couponDetails) {
		return new ExtraDetailRenderer() {
			@Override
			public void show() {
				// Shows the coupon row and then asks the presenter to update coupons and count
				// with the captured details. Hiding removes both the row and the personalized
				// coupon list.
				availableCoupons.setVisibility(View.VISIBLE);
				mProductDetailsPresenter.updateCouponsAndCount(couponDetails);
			}

			@Override
			public void hide() {
				availableCoupons.setVisibility(View.GONE);
				personalizedCouponView.setVisibility(View.GONE);
			}
		};
	}

	@Override
	public void showPickupOption(String availability) {
		mAisleLocationContainer.setVisibility(View.VISIBLE);
		mPickUpTextView.setVisibility(View.VISIBLE);
		// An empty availability leaves the row visible with whatever text it already has. A
		// non-empty one becomes the prefix followed by the bold, dark availability text.
		if (!availability.isEmpty()) {
			CharSequence spannableString = TextUtils
				.concat(pickupAvailableString, spanBoldString(availability));
			mPickUpTextView.setText(spannableString);
		}
	}

	@Override
	public void showHomeDelivery(String availability) {
		// Delivery also shows its inline disclaimer and the shared disclaimer container, which
		// pickup does not.
		mAisleLocationContainer.setVisibility(View.VISIBLE);
		mDeliveryTextView.setVisibility(View.VISIBLE);
		mDeliveryInlineDisclaimer.setVisibility(View.VISIBLE);
		fulfillmentDisclaimerContainer.setVisibility(View.VISIBLE);
		if (!availability.isEmpty()) {
			CharSequence spannableString = TextUtils
				.concat(deliveryAvailableString, spanBoldString(availability));
			mDeliveryTextView.setText(spannableString);
		}
	}

	private SpannableStringBuilder spanBoldString(String availability) {
		// The helper builds the colored text from an empty prefix. The bold span then covers
		// availability.length() + 1 characters from the start, so the helper's result has to be at
		// least that long.
		SpannableStringBuilder spannableStringBuilder = TextViewHelper
			.appendTextWithColorizedText("", availability,
				getResources().getColor(R.color.material_grey_900));
		spannableStringBuilder
			.setSpan(new StyleSpan(Typeface.BOLD), 0, availability.length() + 1, Spannable
				.SPAN_INCLUSIVE_INCLUSIVE);
		return spannableStringBuilder;
	}

	@Override
	public void showShipToHome() {
		mAisleLocationContainer.setVisibility(View.VISIBLE);
		mShipToHomeTextView.setVisibility(View.VISIBLE);
		// The same fixed value 35.0 is formatted into both the inline disclaimer and the dialog
		// body, so the two texts match.
		CharSequence spannableString = TextViewHelper.appendAndColorizeTextWithNewLine(shipToHomeText,
			String.format(shipToHomeDisclaimer, 35.0), ContextCompat.getColor(getContext(), R.color.colorAccent));
		mShipToHomeTextView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				AlertDialogFragment alertDialogFragment = AlertDialogFragment
					.alertDialogFragment(getString(R.string.sth_disclaimer_button),
						String.format(getString(R.string.sth_disclaimer_body), 35.0))
					.withTitle(getString(R.string.sth_disclaimer_title)).build();
				// Tapping the row opens a titled alert with a single button explaining the
				// ship-to-home disclaimer.
				alertDialogFragment.show(getFragmentManager(), "AlertDialogWithListener");
			}
		});
		mShipToHomeTextView.setText(spannableString);
		mShipToHomeTextView.setMovementMethod(LinkMovementMethod.getInstance());
		fulfillmentDisclaimerContainer.setVisibility(View.VISIBLE);
		mShipToHomeInlineDisclaimer.setVisibility(View.VISIBLE);
	}

	@Override
	public void getFulfillmentTimeSlot() {
		// Does nothing when the store manager has no current destination. Otherwise it requests
		// all fulfillment data for that store, and the result arrives in onReceiveResult through a
		// receiver posting on a Handler made on the calling thread.
		StoreManagerComponent component = getTaltelinContext().getComponent(StoreManagerComponent.class);
		final ShoppingLocationDetails currentDestinationLocation = component.getCurrentDestinationLocation();
		if (currentDestinationLocation != null) {
			DetachableResultsReceiver detachableResultsReceiver = new DetachableResultsReceiver(
				new Handler());
			detachableResultsReceiver.setReceiver(this);
			MobileFulfillmentHelper.forResultsReceiver(
				getTaltelinContext(), currentDestinationLocation.getStoreNumber(),
				currentDestinationLocation.getDivisionNumber(), currentDestinationLocation.getStore()
					.getBannerKey(), MobileFulfillmentService.ActionType.GET_ALL, detachableResultsReceiver)
				.build();
		}
	}

	@Override
	public void showStepper(boolean addToListVisible, boolean addToCartVisible, boolean addToCollectionVisible,
		int listQuantity, int cartQuantity, int collectionQuantity) {
		// Showing the stepper also hides the not-for-sale message, so the two never appear
		// together after this call.
		productStepperViewContainer.setVisibility(View.VISIBLE);
		productStepperView.setVisibility(View.VISIBLE);
		notForSaleTextView.setVisibility(View.GONE);
		// The collection button's visibility also sets the weekly-collection mode, and the
		// modify-order flag switches the stepper to order display.
		final ProductStepperViewBuilder productStepperViewBuilder =
			new ProductStepperViewBuilder()
				.withAnimateButton(true)
				.withAddToCartVisibility(addToCartVisible)
				.withAddToListVisibility(addToListVisible)
				.withAddToCollectionVisibility(addToCollectionVisible)
				.withCartStepperVisibility(true)
				.withListStepperVisibility(true)
				.withCollectionStepperVisibility(true)
				.withCartQuantity(cartQuantity)
				.withListQuantity(listQuantity)
				.withCollectionQuantity(collectionQuantity)
				.withShowAsOrder(mFromModifyOrderFlow)
				.withWeeklyCollection(addToCollectionVisible)
				.withStepperListener(this);
		productStepperView.bind(productStepperViewBuilder);

		// Restarts the quantity loader so the stepper is corrected from the basket after the
		// quantities passed in are bound.
		refreshProductQuantity();
	}

	@Override
	public void hideStepperView() {
		// INVISIBLE rather than GONE, so the stepper keeps its space and the layout does not
		// shift.
		productStepperView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showUnavailableForFulfilmentTypeMessage() {
		// Needs a product fulfillment type, since its display string is formatted into the
		// message.
		notForSaleTextView
			.setText(String.format(unavailableForFulfillmentType, getProductFulfillment().getDisplayString()));
		notForSaleTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showNotForSaleMessage() {
		notForSaleTextView.setText(notForSaleString);
		notForSaleTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showDescriptionAttributeNotSelectedAlert(final String displayName) {
		// The alert cannot be cancelled, so the user must press the acknowledge button after being
		// told which attribute to select.
		final AlertDialogFragment alertDialogFragment =
			AlertDialogFragment
				.alertDialogFragment(getString(R.string.common_ok_got_it),
					getString(R.string.product_detail_descriptive_attributes_selection_alert, displayName))
				.withTitle(getString(R.string.product_detail_select_descriptive_attribute_alert_title))
				.withCancelable(false).build();
		alertDialogFragment.show(getFragmentManager(), "AlertDialogNoListener");
	}

	@Override
	public void sendScanItemAnalytics() {
		new ScanItemEvent(getTaltelinContext()).post();
	}

	@Override
	public void setStepperQuantity(int listQty, int cartQty, int collectionQty) {
		productStepperView.bindQuantity(listQty, cartQty, collectionQty);
	}

	private void refreshProductQuantity() {
		// restartLoader discards any previous quantity loader so the new one is built from the
		// presenter's current product and the basket type.
		getLoaderManager().restartLoader(PRODUCT_LOADER, null, getProductQuantityLoader()).forceLoad();
	}

	@Override
	public void onDestroyView() {
		// The coupon loader lives on the activity's LoaderManager and would otherwise outlive this
		// view, so it is destroyed here along with unregistering the coupon handler before the
		// view is torn down.
		getActivity().getSupportLoaderManager().destroyLoader(COUPON_LOADER);
		couponsServiceHandler.unregister();

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Because the instance is retained, this runs only when the fragment is really finished,
		// not on configuration changes.
		mProductDetailsPresenter.detachView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Balances the registration in onAttach and also destroys the quantity loader, so neither
		// calls back into a detached fragment.
		getContext().getContentResolver().unregisterContentObserver(couponObserver);
		getLoaderManager().destroyLoader(PRODUCT_LOADER);
		couponObserver = null;
	}

	@Override
	public void onReceiveResult(final int resultCode, final Bundle resultData) {
		// Acts only on a successful result that carries the "getTimeResults" key while the view
		// still exists. Modify-order mode then skips loading the timeslots.
		if (resultCode == MobileFulfillmentService.SUCCESS
			&& resultData.containsKey("getTimeResults")
			&& this.getView() != null) {
			if (!isModifyOrderMode()) {
				mProductDetailsPresenter.loadFulfillmentTimeSlots();
			}
		}
	}

	@Override
	public void onProductAction(ProductManager.ItemAction itemAction) {
		// The stepper already shows the changed quantity when this runs. For example, a cart tap
		// from 0 makes cartQty 1 and calls addToCart, while a tap from 2 to 3 just saves with
		// cartQty 3.
		final int listQty = productStepperView.getListQuantity();
		final int cartQty = productStepperView.getCartQuantity();

		switch (itemAction) {
			case LIST_INCREMENT:
				if (listQty == 1) {
					mProductDetailsPresenter.addToList();
				} else {
					mProductDetailsPresenter.saveItemIfNeeded(listQty, cartQty);
				}
				break;
			case LIST_DECREMENT:
				// A decrement that reaches zero or below removes the item; any other decrement
				// just saves the new quantities.
				if (listQty <= 0) {
					mProductDetailsPresenter.removeFromList();
				} else {
					mProductDetailsPresenter.saveItemIfNeeded(listQty, cartQty);
				}
				break;

			case CART_INCREMENT:
				if (cartQty == 1) {
					mProductDetailsPresenter.addToCart();
				} else {
					mProductDetailsPresenter.saveItemIfNeeded(listQty, cartQty);
				}
				break;
			case CART_DECREMENT:
				if (cartQty <= 0) {
					mProductDetailsPresenter.removeFromCart();
				} else {
					mProductDetailsPresenter.saveItemIfNeeded(listQty, cartQty);
				}
				break;
			case COLLECTION_INCREMENT:
				// Collection taps go straight to the presenter with no threshold checks.
				mProductDetailsPresenter.incrementWeeklyItem();
				break;
			case COLLECTION_DECREMENT:
				mProductDetailsPresenter.decrementWeeklyItem();
				break;
		}

		// Rebinds the stepper from the presenter's wrapper after the action, so the presenter's
		// quantities override whatever the stepper showed.
		final int newListQty = mProductDetailsPresenter.getDetailsWrapper().getListQty();
		final int newCartQty = mProductDetailsPresenter.getDetailsWrapper().getCartQty();
		final int newCllectionQty = mProductDetailsPresenter.getDetailsWrapper().getCollectionQty();

		productStepperView.bindQuantity(newListQty, newCartQty, newCllectionQty);
		mProductDetailsPresenter.hideSpecialInstructionsCheck();
	}

	@Override
	public void onCouponRetrieval(final List<Coupon> associatedDigitalCoupons) {
		// The presenter records the coupons first, then the list view gets the same data.
		mProductDetailsPresenter.updateAssociatedCoupons(associatedDigitalCoupons);
		updateCouponView(associatedDigitalCoupons);
	}

	@Override
	public void onError(final Coupon coupon, final String metaData) {
		// Refreshes the presenter's copy of the failed coupon and then logs an error event tagged
		// with this page's label.
		mProductDetailsPresenter.updateCouponDetailsWith(coupon);
		new CouponLogErrorEvent(getTaltelinContext(), metaData, "product details").post();
	}

	@Override
	public void updateCouponView(final List<Coupon> associatedDigitalCoupons) {
		personalizedCouponView.setData(associatedDigitalCoupons);
	}

	@Override
	public CouponAnalytics buildCouponAnalytics(final int position) {
		CouponAnalytics couponAnalytics;

		// Uses the product-aware analytics only when both the loaded product and the analytic
		// payload exist; otherwise it falls back to analytics without search data for the same
		// page.
		if (mProductDetailsPresenter.getDetailsWrapper().getProduct() != null && mProductAnalytic != null) {
			couponAnalytics = CouponAnalytics
				.buildCouponAnalyticsWithProduct(position, "product details",
					mProductDetailsPresenter
						.getDetailsWrapper().getProduct(), mProductAnalytic, "app:products:detail");
		} else {
			couponAnalytics = CouponAnalytics
				.buildCouponAnalyticWithoutSearch(position, "product details",
					"app:products:detail");
		}
		return couponAnalytics;
	}

	@Override
	public void sendOnShowCouponDetailAnalytics(final int position, final Coupon associatedCoupon) {
		new CouponViewDetailsEvent(getTaltelinContext(), associatedCoupon, buildCouponAnalytics(position)).post();
	}

	@Override
	public void sendOnViewAllQualifyingProducts(final int position, final Coupon associatedCoupon) {

	}

	@Override
	public CouponAnalytics onSeeMoreClick() {
		return mProductDetailsPresenter.getSeeMoreCouponAnalytics();
	}

	@Override
	public void displayDescriptiveAttributes(@NotNull final List<DescriptiveAttribute> descriptiveAttributes) {
		descriptiveAttributeSelectionHelper.displayDescriptiveAttributes(descriptiveAttributes);
	}

	@Override
	public void showGeneralError() {
		descriptiveAttributeSelectionHelper.showGeneralError();
	}

	@Override
	public void refreshDescriptiveAttribute(@NotNull final DescriptiveAttribute descriptiveAttribute) {
		descriptiveAttributeSelectionHelper.refreshDescriptiveAttribute(descriptiveAttribute);
	}


	private boolean isFavoriteProduct(@Nullable final String itemUpc) {
		if (itemUpc != null && !itemUpc.isEmpty()) {
			// Queries the local item store for rows with this UPC whose source, lower-cased,
			// equals "usuals", so the match on source ignores case.
			Cursor cursor = getTaltelinContext().getApplicationContext()
				.getContentResolver()
				.query(Item.buildUriForItems(), new String[] { "itemUPC", "itemSource" },
					"itemUPC=? AND lower(itemSource)=?",
					new String[] { itemUpc, "usuals" },
					null);

			if (cursor != null) {
				// Any matching row counts as a favorite. The cursor is closed before returning,
				// and a null cursor or an empty UPC gives false.
				final boolean found = cursor.moveToFirst();
				cursor.close();
				if (found) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public String getAnalyticsPageName() {
		return null;
	}

	@Override
	public int getCollectionQuantity() {
		return 0;
	}

	/**
	 * Fluent builder for creating a ProductDetailsFragment.
	 *
	 */
	public static class Builder {

		/**
		 * Either upc or the name, category and categoryId triple is set, depending on which
		 * private constructor ran.
		 */
		private String upc;
		private String name;
		private String category;
		private String categoryId;

		private HomeSearchAnalyticMetaData metaData;
		private boolean readOnly;
		private String analyticsFeature;

		private boolean fromCartFlow;
		private boolean fromModifyOrderFlow;
		private boolean fromWeeklyCollection;
		private FulfillmentType fulfillmentType;

		private ProductAnalytic mItemAnalytic;

		private boolean cartOnlyActions;

		/**
		 * Stored into the arguments only when valid; otherwise the fragment uses the current store
		 * context.
		 */
		private ShoppingContext shoppingContext;
		private boolean addToCartButtonVisibility;
		private boolean addToListButtonVisibility;
		private boolean addToCollectionButtonVisibility;

		private Builder(final String upc) {

			// Rejects a null or empty UPC up front, so build always has an identity to write.
			if (StringUtils.isEmpty(upc)) {
				throw new IllegalArgumentException("upc can not be null or empty");
			}

			this.upc = upc;
		}

		private Builder(final String name, final String category, final String id) {

			// All three values must be non-empty; one missing value is enough to throw.
			if (StringUtils.isEmpty(name) || StringUtils.isEmpty(category) || StringUtils.isEmpty(id)) {
				throw new IllegalArgumentException("name, category, or Id can not be null or empty");
			}

			this.name = name;
			this.category = category;
			this.categoryId = id;
		}

		/**
		 * An optional argument for categorizing.
		 *
		 * @param featureName
		 * 		name for the feature
		 * @return this
		 */
		@NonNull
		public Builder fromAnalyticsFeature(@NonNull final String featureName) {

			this.analyticsFeature = featureName;
			return this;
		}

		/**
		 * Add meta data from search in the home page
		 */
		@NonNull
		public Builder withHomeSearchMetaData(HomeSearchAnalyticMetaData searchAnalytics) {

			metaData = searchAnalytics;
			return this;
		}

		/**
		 * Add item analytics for cart
		 */
		@NonNull
		public Builder withItemAnalytic(ProductAnalytic analytic) {

			mItemAnalytic = analytic;
			return this;
		}

		/**
		 * Sets the fulfillment type of the product
		 */
		public Builder withProductFulfillment(FulfillmentType type) {

			fulfillmentType = type;
			return this;
		}

		/**
		 * Sets the temporary shopping context
		 */
		@NonNull
		public Builder withTempShoppingContext(ShoppingContext context) {

			shoppingContext = context;
			return this;
		}

		/**
		 * Flag to indicate that this fragment is in a read only mode.
		 *
		 * @param readOnly
		 * 		true for read only mode, else false
		 * @return this.
		 */
		public Builder readOnly(final boolean readOnly) {

			this.readOnly = readOnly;
			return this;
		}

		/**
		 * Flag to indicate this fragment should exhibit cart/list behavior.
		 *
		 * @param fromCartFlow
		 * 		true for a cart flow, else false.
		 * @return this
		 */
		public Builder fromCartFlow(final boolean fromCartFlow) {

			this.fromCartFlow = fromCartFlow;
			return this;
		}

		/**
		 * Flag to indicate this fragment should exhibit modify order behavior.
		 *
		 * @param fromModifyOrderFlow
		 * 		true for a modify order flow, else false.
		 * @return this
		 */
		public Builder fromModifyOrderFlow(final boolean fromModifyOrderFlow) {

			this.fromModifyOrderFlow = fromModifyOrderFlow;
			return this;
		}

		/**
		 * Flag to indicate this fragment should exhibit weekly collection  behavior.
		 *
		 * @param fromWeeklyCollection
		 * 		true for a collections flow, else false.
		 * @return this
		 */
		public Builder fromWeeklyCollection(final boolean fromWeeklyCollection) {

			this.fromWeeklyCollection = fromWeeklyCollection;
			return this;
		}

		/**
		 * Flag to indicate this fragment should show the limited pdp cart/list/etc actions.
		 *
		 * @param cartOnlyActions
		 * 		true to show limited actions, else false.
		 * @return this
		 */
		public Builder cartOnlyActions(final boolean cartOnlyActions) {

			this.cartOnlyActions = cartOnlyActions;
			return this;
		}

		/**
		 * Build to create the ProductDetailsFragment.
		 *
		 * @return ProductDetailsFragment
		 */
		@NonNull
		public ProductDetailsFragment build() {

			final ProductDetailsFragment fragment = new ProductDetailsFragment();
			final Bundle args = new Bundle();

			args.putBoolean(EXTRA_READ_ONLY, readOnly);
			args.putBoolean(EXTRA_FROM_CART_OR_LIST_FLOW, fromCartFlow);
			args.putBoolean(EXTRA_FROM_MODIFY_ORDER_FLOW, fromModifyOrderFlow);
			args.putBoolean(EXTRA_FROM_WEEKLY_COLLECTION, fromWeeklyCollection);
			args.putSerializable(EXTRA_PRODUCT_FULFILLMENT, fulfillmentType);
			// A null or empty feature name becomes "cart". For example, fromAnalyticsFeature("")
			// still stores "cart".
			args.putString(EXTRA_ANALYTICS_FEATURE,
				analyticsFeature != null && !analyticsFeature.isEmpty() ? analyticsFeature
					: "cart");
			args.putParcelable(EXTRA_HOME_SEARCH_ANALYTIC_METADATA, metaData);
			args.putParcelable(EXTRA_ANALYTIC_CART_ITEM, mItemAnalytic);
			args.putBoolean(EXTRA_CART_ONLY, cartOnlyActions);

			// Since the constructors guarantee one identity, an empty upc means the name triple is
			// set and is written instead.
			if (!StringUtils.isEmpty(upc)) {
				args.putString(EXTRA_PRODUCT_UPC, upc);
			} else {
				args.putString(EXTRA_PRODUCT_NAME, name);
				args.putString(EXTRA_PRODUCT_CATEGORY, category);
				args.putString(EXTRA_PRODUCT_CATEGORY_ID, categoryId);
			}

			args.putBoolean(EXTRA_SHOW_ADD_TO_CART, addToCartButtonVisibility);
			args.putBoolean(EXTRA_SHOW_ADD_TO_LIST, addToListButtonVisibility);
			args.putBoolean(EXTRA_SHOW_ADD_TO_COLLECTION, addToCollectionButtonVisibility);

			// An invalid or missing context is left out, and loadShoppingContext then falls back
			// to the store manager's current context.
			if (ShoppingContextUtils.isValid(shoppingContext)) {
				shoppingContext.persistIntoBundle(args);
			}

			fragment.setArguments(args);
			return fragment;
		}

		/**
		 * Sets the flag to display the button or not
		 */
		public Builder visibilityOfAddToCartButton(boolean addToCartButton) {

			this.addToCartButtonVisibility = addToCartButton;
			return this;
		}

		/**
		 * Sets the flag to display the button or not
		 */
		public Builder visibilityOfAddToListButton(boolean addToListButton) {

			this.addToListButtonVisibility = addToListButton;
			return this;
		}

		/**
		 * Sets the flag to display the button or not
		 */
		public Builder visibilityOfAddToCollectionButton(boolean addToCollectionButton) {

			this.addToCollectionButtonVisibility = addToCollectionButton;
			return this;
		}
	}
}
