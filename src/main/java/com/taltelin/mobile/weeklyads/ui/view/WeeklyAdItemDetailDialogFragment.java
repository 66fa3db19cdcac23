/*
 * Shows one weekly ad item in a dialog and lets the user add it to a shopping list. The item comes
 * from the arguments or the saved state, either as a parcel or loaded by id through the fetcher,
 * and a matching entry in the active shopping list is looked up when the user is signed in. On
 * resume the fragment attaches itself to the presenter with the item, list entry, event type and
 * analytics, and the presenter calls back through the view methods to render the item and switch
 * between login, stepper and notes layouts. While resumed, a content observer on shopping list
 * items refetches the item and list entry. On pause the typed notes go to the presenter before it
 * detaches.
 */
package com.taltelin.mobile.weeklyads.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltelin.fragments.common.AbstractDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdAnalytics;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdItemEvent;
import com.taltelin.mobile.analytics.events.circular.WeeklyAdItemHomeEvent;
import com.taltelin.mobile.circular.CircularsActivity;
import com.taltelin.mobile.components.MultiLineEditTextWithCharCount;
import com.taltelin.mobile.components.product_stepper.ProductStepperView;
import com.taltelin.mobile.components.product_stepper.ProductStepperViewBuilder;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepositoryImpl;
import com.taltelin.mobile.shoppinglist.sql.ShoppingListItemSQLSchema;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.Optional;
import com.taltelin.mobile.util.time.DateTimeUtil;
import com.taltelin.mobile.weeklyads.config.WeeklyAdsComponentProvider;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.ui.controller.WeeklyAdItemDetailActivity;
import com.taltelin.mobile.weeklyads.ui.controller.WeeklyAdSignInDelegateActivity;
import com.taltelin.mobile.weeklyads.ui.presenter.WeeklyAdItemDetailPresenter;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;

/**
 * Controller for the item details.
 */
//CHECKSTYLE:OFF
@SuppressWarnings({ "ResourceFieldNotInitialized", "NullAway" })
//CHECKSTYLE:ON
public class WeeklyAdItemDetailDialogFragment extends AbstractDialogFragment implements
    ProductStepperView.StepperListener, WeeklyAdItemDetailView {

	public static final String LOG_TAG = "WeeklyAdItemDetailDialogFragment";

	private static final String EXTRA_ITEM_ID = "extraItemId";
	public static final String EXTRA_ITEM = "extraItem";
	// Holds a marker string, EXTRA_HOME_EVENT or EXTRA_WEEKLY_AD_EVENT; retrieveFromState maps the
	// home marker to WeeklyAdItemHomeEvent and any other value, including a missing one, to
	// WeeklyAdItemEvent.
	private static final String EXTRA_ANALYTICS_EVENT = "ANALYTICS_EVENT";
	private static final String EXTRA_HOME_EVENT = "HOME_EVENT";
	private static final String EXTRA_WEEKLY_AD_ANALYTICS = "extraWeeklyAdAnalytics";
	private static final String EXTRA_WEEKLY_AD_EVENT = "WEEKLY_AD_EVENT";
	// Quantity the stepper starts at for a signed-in user whose item is not yet on a list.
	private static final int DEFAULT_LIST_COUNT = 0;

	// Set by injection in onCreate; lifecycle methods still check it for null before use.
	@Inject
	@Named("weeklyAdItemDetailPresenter")
	WeeklyAdItemDetailPresenter presenter;

	// Loads an item by id, both when restoring from an id in retrieveFromState and on every
	// refresh in updateItem.
	@Inject
	@Named("weeklyAdsFetcher")
	WeeklyAdsFetcher fetcher;

	@BindView(R.id.weekly_ad_item_image)
	ImageView itemImage;

	@BindView(R.id.weekly_ad_item_title)
	TextView itemTitle;

	@BindView(R.id.weekly_ad_item_fine_print)
	TextView itemDescription;

	@BindView(R.id.weekly_ad_item_price)
	TextView itemPrice;

	@BindView(R.id.weekly_ad_item_availability)
	TextView itemAvailability;

	@BindView(R.id.login_button)
	Button login;

	@BindView(R.id.item_category_text)
	TextView itemCategory;

	@BindView(R.id.item_detail_notes)
	MultiLineEditTextWithCharCount itemNotes;

	@BindView(R.id.weekly_ad_item_details_container)
	ViewGroup detailsContainer;

	@BindView(R.id.product_stepper_view)
	ProductStepperView stepperView;

	// Assigned in onCreateView and released in onDestroyView; after unbind every bound view field
	// is null until the view is created again.
	private Unbinder unbinder;
	// Null until retrieveFromState runs; if it is still null at the end of onCreate the dialog
	// leaves for the circulars screen.
	@Nullable
	private WeeklyAdItemWrapper item;
	private Class<? extends WeeklyAdItemEvent> analyticsEvent;
	// Entry in the active shopping list whose title and category match the item; null when signed
	// out or when the item is on no list.
	@Nullable
	private ShoppingListItem shoppingListItem;
	@Nullable
	private WeeklyAdAnalytics analytics;

	// Stores only the id and the home marker, so no analytics parcel is saved and analytics stays
	// null for dialogs opened from home.
	public static WeeklyAdItemDetailDialogFragment buildFragmentFromHome(long itemId) {
		WeeklyAdItemDetailDialogFragment fragment = new WeeklyAdItemDetailDialogFragment();

		Bundle bundle = new Bundle();
		bundle.putLong(EXTRA_ITEM_ID, itemId);
		bundle.putString(EXTRA_ANALYTICS_EVENT, EXTRA_HOME_EVENT);

		fragment.setArguments(bundle);
		return fragment;
	}

	// Passes the whole item instead of an id, so retrieveFromState takes the parcel branch and
	// makes no fetcher call.
	public static WeeklyAdItemDetailDialogFragment buildFragmentFromWeeklyAdFeature(
		WeeklyAdItemWrapper item, WeeklyAdAnalytics analytics) {
		WeeklyAdItemDetailDialogFragment fragment = new WeeklyAdItemDetailDialogFragment();

		Bundle bundle = new Bundle();
		bundle.putParcelable(EXTRA_ITEM, item);
		bundle.putString(EXTRA_ANALYTICS_EVENT, EXTRA_WEEKLY_AD_EVENT);
		bundle.putParcelable(EXTRA_WEEKLY_AD_ANALYTICS, analytics);

		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Creates this dialog fragment for an item id. The weekly ad item is retrieved from the
	 * data store based on the supplied item id.
	 */
	public static WeeklyAdItemDetailDialogFragment createFragmentWithWeeklyAdItemId(long itemId, WeeklyAdAnalytics analytics) {
		WeeklyAdItemDetailDialogFragment fragment = new WeeklyAdItemDetailDialogFragment();

		Bundle bundle = new Bundle();
		bundle.putLong(EXTRA_ITEM_ID, itemId);
		bundle.putString(EXTRA_ANALYTICS_EVENT, EXTRA_WEEKLY_AD_EVENT);
		bundle.putParcelable(EXTRA_WEEKLY_AD_ANALYTICS, analytics);

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to come first because retrieveFromState may use the fetcher.
		WeeklyAdsComponentProvider.getComponent().inject(this);
		// Saved state wins over the arguments; since onSaveInstanceState writes the item parcel
		// and no id, a restored dialog does not refetch here.
		retrieveFromState(savedInstanceState == null ? getArguments() : savedInstanceState);

		// An id the fetcher cannot resolve also lands here, so the dialog opens circulars and
		// closes itself.
		if (item == null) {
			navigateToCirculars();
		} else {
			shoppingListItem = loadShoppingListItem(item);
		}
	}

	/**
	 * Restores the item, the analytics event type and the analytics from the given state.
	 *
	 * @param savedState
	 * 	The source of the application and view state information.
	 */
	private void retrieveFromState(Bundle savedState) {
		// A null bundle sets nothing, leaving item, analyticsEvent and analytics null.
		if (savedState != null) {
			// When the bundle holds both keys, the id is used and the parcel is ignored.
			if (savedState.containsKey(EXTRA_ITEM_ID)) {
				item = fetcher.fetchItem(getTaltelinContext(), savedState.getLong(EXTRA_ITEM_ID));
			} else {
				item = savedState.getParcelable(EXTRA_ITEM);
			}

			// Calling equals on the constant keeps a missing string from throwing; it simply
			// selects the weekly ad event.
			if (EXTRA_HOME_EVENT.equals(savedState.getString(EXTRA_ANALYTICS_EVENT))) {
				analyticsEvent = WeeklyAdItemHomeEvent.class;
			} else {
				analyticsEvent = WeeklyAdItemEvent.class;
			}

			analytics = savedState.getParcelable(EXTRA_WEEKLY_AD_ANALYTICS);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The item id is not saved, so after a restore the item comes from the parcel; the event
		// marker is saved so the event type is kept.
		outState.putParcelable(EXTRA_ITEM, item);
		// Reverse of the mapping in retrieveFromState; a null analyticsEvent is saved as the
		// weekly ad marker.
		outState.putString(EXTRA_ANALYTICS_EVENT,
			analyticsEvent == WeeklyAdItemHomeEvent.class ? EXTRA_HOME_EVENT : EXTRA_WEEKLY_AD_EVENT);
		outState.putParcelable(EXTRA_WEEKLY_AD_ANALYTICS, analytics);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Must run before the dialog gets its content, which is why it is done right after the
		// dialog is created.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding twice throws, so this relies on onCreateView having run once for every
		// onDestroyView.
		unbinder.unbind();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.weeklyad_details_page, container, false);
		unbinder = ButterKnife.bind(this, view);
		// Does nothing when getDialog() returns null, for example when the fragment is not shown
		// as a dialog.
		setWindowBackgroundTransparent();
		configureFragmentView();
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void configureFragmentView() {
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				signIn();
			}
		});
	}

	/**
	 * Handles how the user should sign in depending on where the dialog is launched.
	 */
	public void signIn() {
		Intent loginIntent;

		// From the home screen the standard login activity is started with analytics details; from
		// anywhere else a sign-in delegate activity gets the same feature and page names as
		// extras.
		if (getActivity() != null && (Object) getActivity() instanceof HomeActivity) {
			loginIntent = LoginToApplicationActivity.IntentBuilder.builder(getTaltelinContext())
				.withAnalyticsDetails("Weekly Ad Details", "app:weeklyads:detail").create();

		} else {
			loginIntent = new Intent(getActivity(), WeeklyAdSignInDelegateActivity.class);
			loginIntent.putExtra("EXTRA_ANALYTICS_COMPONENT_NAME", "Weekly Ad Details");
			loginIntent.putExtra("EXTRA_ANALYTICS_PAGE_NAME", "app:weeklyads:detail");
		}

		startActivity(loginIntent);
	}

	/**
	 * Forces the window of this dialog to have a transparent background.
	 */
	private void setWindowBackgroundTransparent() {
		if (getDialog() != null) {
			getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// On devices not classed as small, the width is fixed at 500dp converted to pixels and the
		// height wraps its content; small devices keep the default dialog size.
		if (getDialog() != null && !LayoutTypeSpecifications.isThisDeviceSmall(getActivity())) {
			getDialog().getWindow().setLayout(
				GUIUtil.dpToPx(getDialog().getContext(), 500),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Attaching first means the updateItem call below reaches a presenter that already holds
		// this view and its data.
		if (presenter != null) {
			presenter.attachView(this, analyticsEvent, item, shoppingListItem, analytics);
		}
		// Refresh the member variable
		updateItem();
		// Registered only while resumed, and paired with the unregister call in onPause.
		registerContentObserver();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (presenter != null) {
			// The notes are handed over before onDetach, and only when the item already has a list
			// entry to store them on.
			if (shoppingListItem != null) {
				presenter.updateSpecialInstructionsIfNeeded(
					shoppingListItem, item, itemNotes.getText().toString());
			}
			presenter.onDetach();
		}

		unregisterContentObserver();
	}

	@Override
	public void closeView() {
		// When the dialog is hosted by the detail activity, that activity is finished as well as
		// the dialog dismissed.
		if (getActivity() != null && getActivity() instanceof WeeklyAdItemDetailActivity) {
			getActivity().finish();
		}

		this.dismiss();
	}

	@Override
	public void navigateToCirculars() {
		// Also reached from onCreate when no item could be loaded, before any view exists.
		startActivity(new Intent(getTaltelinContext().getApplicationContext(), CircularsActivity.class));
		closeView();
	}

	@Override
	public void updateSpecialInstructions(String instructions) {
		itemNotes.setText(instructions);
	}

	@Override
	public void renderView(WeeklyAdItemWrapper item) {
		// Replaces the cached item, so later saves and refreshes use the rendered one.
		this.item = item;

		itemTitle.setText(item.getTitle());

		itemCategory.setText(item.getCategoryName());

		itemPrice.setText(item.getPrice());
		itemPrice.setContentDescription(item.getPriceDescription());
		// StringUtils.isEmpty is true for both null and "", so the price row is hidden in either
		// case.
		itemPrice.setVisibility(
			StringUtils.isEmpty(item.getPrice()) ? View.GONE : View.VISIBLE);

		itemAvailability.setText(DateTimeUtil.formatDateRange(item.getStartDate(), item.getEndDate()));

		// The description is hidden when it is null or "".
		if (StringUtils.isEmpty(item.getItemDescription())) {
			itemDescription.setVisibility(View.GONE);
		} else {
			itemDescription.setText(item.getItemDescription());
		}

		// The placeholder shows while the image loads asynchronously into itemImage.
		Picasso.get()
				.load(item.getImageUrl())
				.placeholder(R.drawable.ic_no_image)
				.into(itemImage);
	}

	@Override
	public void setUnauthenticated() {
		// Signed-out layout: the login button takes the place of the stepper.
		login.setVisibility(View.VISIBLE);
		stepperView.setVisibility(View.GONE);
	}

	@Override
	public void setItemAddedToList(int listQuantity) {
		// Rebinds the stepper with the list quantity and shows the notes field, which only makes
		// sense once the item is on a list.
		showStepper(listQuantity);
		itemNotes.setVisibility(View.VISIBLE);
		stepperView.setVisibility(View.VISIBLE);
		login.setVisibility(View.GONE);
	}

	@Override
	public void setAuthenticated(boolean authenticated) {
		showStepper(DEFAULT_LIST_COUNT);
		itemNotes.setVisibility(View.GONE);
		stepperView.setVisibility(View.VISIBLE);
		login.setVisibility(View.GONE);
	}

	@Override
	public void showStepper(int listQuantity) {
		// A new builder is made for each bind, so the quantity passed in always replaces whatever
		// the stepper showed before.
		ProductStepperViewBuilder productStepperViewBuilder = getProductStepperViewBuilder(listQuantity);
		stepperView.bind(productStepperViewBuilder);
	}

	private ProductStepperViewBuilder getProductStepperViewBuilder(int listQuantity) {
		// Only list controls are shown, with no cart controls, and this fragment is set as the
		// listener so taps arrive in onProductAction.
		return new ProductStepperViewBuilder()
				.withAnimateButton(true)
				.withAddToCartVisibility(false)
				.withAddToListVisibility(true)
				.withCartStepperVisibility(false)
				.withListStepperVisibility(true)
				.withListQuantity(listQuantity)
				.withStepperListener(this);
	}

	/**
	 * Display a message to the user that the item could not be added to multiple lists.
	 */
	@Override
	public void showListAddError() {
		GUIUtil.displayMessage(getContext(), R.string.multiple_lists_max_number_of_items);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Analytics are sent before the base class handles the dismissal.
		if (presenter != null) {
			presenter.sendBackAnalytics();
		}
		super.onDismiss(dialog);
	}

	/***
	 * Updates item with new Shopping List Item data if the item is being added
	 * via some other means
	 */
	private void updateItem() {
		// With no cached item the fetcher is asked for id -1L, and the result replaces item even
		// if it is null.
		long itemId = item != null ? item.getItemId() : -1L;
		this.item = fetcher.fetchItem(getTaltelinContext(), itemId);
		// Called with the freshly fetched item, which this method dereferences when the user is
		// authenticated and the item is present.
		this.shoppingListItem = loadShoppingListItem(item);
		if (presenter != null) {
			presenter.updateItem(item, shoppingListItem, analytics);
		}
	}

	private ShoppingListItem loadShoppingListItem(WeeklyAdItemWrapper itemWithList) {

		// Stays empty when the user is signed out or the item is null, so the method then returns
		// null.
		Optional shoppingListConvert = Optional.empty();

		// A repository is built for every lookup; it searches the active list by the item's title
		// and its category id.
		if (isAuthenticated() && itemWithList != null) {
			// CHECKSTYLE:OFF
			ShoppingListRepositoryImpl shoppingListRepository = new ShoppingListRepositoryImpl(getTaltelinContext(),
				new ShoppingListDAO(getTaltelinContext()),
				new ShoppingListItemDAO(getTaltelinContext()),
				null);
			// CHECKSTYLE:ON
			shoppingListConvert =
				shoppingListRepository.findItemInActiveListBy(itemWithList.getTitle(), Long.valueOf(itemWithList.getCategoryId()));
		}

		return (ShoppingListItem) shoppingListConvert.orElse(null);
	}

	private boolean isAuthenticated() {
		// Reads the sign-in state on every call, so a login completed while the dialog was paused
		// is seen on the next lookup.
		TaltelinUserManagerComponent manager = getTaltelinContext().getComponent(TaltelinUserManagerComponent.class);

		return manager.isAuthenticated();
	}

	// The Handler made at field initialisation uses the looper of the thread that creates the
	// fragment, and onChange runs on it; each change refetches the item and list entry through
	// updateItem.
	private ContentObserver shoppingListItemsContentObserver = new ContentObserver(new Handler()) {

		@Override
		public void onChange(boolean selfChange, Uri uri) {
			super.onChange(selfChange, uri);
			updateItem();
		}
	};

	private void unregisterContentObserver() {
		getContext().getContentResolver().unregisterContentObserver(shoppingListItemsContentObserver);
	}

	private void registerContentObserver() {
		// Passing true for notifyForDescendants makes URIs below the shopping list items URI
		// trigger the observer as well.
		getContext().getContentResolver().registerContentObserver(ShoppingListItemSQLSchema.Companion
			.buildUriForShoppingListItemsUi(), true, shoppingListItemsContentObserver);
	}

	@Override
	public void onProductAction(ProductManager.ItemAction action) {
		// Read before the presenter acts, so the layout switch below uses the quantity the user
		// chose; for example, a stepper at 2 leads to setItemAddedToList(2), while 0 leaves the
		// layout unchanged.
		final int listQuantity = stepperView.getListQuantity();
		presenter.itemAction(action, listQuantity, itemNotes.getText().toString(),
			analytics != null ? analytics.getViewSource() : null);
		stepperView.bindQuantity();

		if (listQuantity > 0) {
			setItemAddedToList(listQuantity);
		}
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "Weekly Ad Details";
	}

	@Override
	public String getAnalyticsPageName() {
		return "Ad Item Detail View";
	}
}
