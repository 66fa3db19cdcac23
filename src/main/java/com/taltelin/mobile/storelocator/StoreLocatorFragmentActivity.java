/*
 * Runs the store locator screen: a map fragment next to a bottom sheet that shows either the store
 * list or a store's details, plus Stores and Fuel tabs, a search field and filters. onCreate
 * injects the presenter, builds the tabs, and reuses or adds the map and bottom sheet fragments;
 * onResume attaches this activity as the presenter's view. The presenter then calls back into the
 * update, progress and dialog methods. Shared state lives in static StoreLocatorCache fields such
 * as fuelLocationsOnly, lastResults and the filter codes, which the tabs, filters and redraws read
 * and write. Whether the list or the details fragment currently fills the bottom sheet decides how
 * tab, back and collapse events are handled.
 */
package com.taltelin.mobile.storelocator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentMapActivity;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.circular.CircularsActivity;
import com.taltelin.mobile.location.LocationAnalyticIntentService;
import com.taltelin.mobile.preferredstore.SetAsMyStoreAction;
import com.taltelin.mobile.search.AbstractSearchProcessing;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.store.utils.ShoppingContextUtils;
import com.taltelin.mobile.storelocator.bottomSheet.BottomSheetFragment;
import com.taltelin.mobile.storelocator.config.StoreLocatorComponentProvider;
import com.taltelin.mobile.storelocator.details.ShowStoreDetailsFragment;
import com.taltelin.mobile.storelocator.filters.StoreFilterDialogFragment;
import com.taltelin.mobile.storelocator.list.StoresListFragment;
import com.taltelin.mobile.storelocator.map.ShowStoreMapFragment;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.GeneralUtil;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment Activity to hold the store locator's
 * {@link com.taltelin.mobile.storelocator.list.StoresListFragment} and
 * {@link ShowStoreMapFragment}. This also displays the menu and what-nots and handles location
 * search, and responds to location permissions allowing or disallowing.
 *
 */
public class StoreLocatorFragmentActivity extends AbstractMenuFragmentActivity implements TabLayout.OnTabSelectedListener, GoogleMap.CancelableCallback, FragmentMapActivity, StoreLocatorContract.View, StoreLocatorHelper.StoreLocatorStoreListSelected, BottomSheetFragment.CustomBottomSheetCallback, BottomSheetFragment.PeekHeightController, StoreFilterDialogFragment.FilterChangeListener {
	/**
	 * Key under which onSaveInstanceState stores the map's current zoom level.
	 */
	private final String ZOOM_LEVEL = "zoomLevel";

	/**
	 * Tag of the fuel tab
	 *
	 */
	public static final String TAB_FUEL_TAG = "FUEL_TAB";
	/**
	 * Tag of the all stores tab
	 *
	 */
	public static final String TAB_ALL_STORES_TAG = "ALL_STORES_TAB";

	/**
	 * Set by the members injector during onCreate, so it must stay public and non-private. Most
	 * callbacks use it without a null check, so injection has to happen before any of them run.
	 */
	@Inject
	public StoreLocatorContract.Presenter storeLocatorPresenter;

	/**
	 * Set by getIntentForHomeStoreIndicator and copied into the map fragment's arguments when
	 * onCreate creates a new map.
	 */
	public static final String EXTRA_FROM_STORE_LOCATOR = "EXTRA_FROM_STORE_LOCATOR";

	/**
	 * Read once in onCreate, together with orientation, to decide whether to split the screen
	 * width on landscape tablets.
	 */
	private boolean isTablet;
	private int orientation;
	/**
	 * Found by container id or created in onCreate; it receives this activity's sheet callbacks
	 * and the peek height from setPeekHeight.
	 */
	private BottomSheetFragment bottomSheetFragment;

	/**
	 * Non-null only while a dialog from showProgress is in use; hideProgress dismisses it and sets
	 * it back to null.
	 */
	private ProgressDialog progressDialog;
	private SetAsMyStoreAction storeSetter;

	/**
	 * Request code matched in onRequestPermissionsResult to recognise the location permission
	 * answer.
	 */
	private static final int REQUEST_LOCATION_CODE = 1;

	/**
	 * Supplies the MapView returned by mapView().
	 */
	private final FragmentMapActivityHolder holder = new FragmentMapActivityHolder();
	/**
	 * Reassigned each time StoreLocatorHelper.displayStoreList runs, so it tracks the list
	 * fragment currently in use.
	 */
	private StoresListFragment listFragment;
	private ShowStoreMapFragment mapFragment;

	/**
	 * When null, a search request from onSearchRequested does nothing.
	 */
	private Runnable searchHandler = null;

	/**
	 * When non-null, onPrepareOptionsMenu hides the directions item in this toolbar's menu instead
	 * of the options menu.
	 */
	private Toolbar bottombar = null;

	@NonNull
	@Override
	public ApplicationNavigationItem getNavigationMenuSelection() {
		return ApplicationNavigationFactory
				.getApplicationNavigationItemById(10);
	}

	/**
	 * Gets the store locator intent for home store indicator
	 *
	 * @param context
	 *            The context used to build the intent
	 * @return A storelocator intent configured to keep track that it was called from home store
	 *         indicator
	 */
	public static Intent getIntentForHomeStoreIndicator(Context context) {
		// The extra tells the new activity that it was opened from the home store indicator.
		Intent storeLocatorIntent = new Intent(context, StoreLocatorFragmentActivity.class);
		storeLocatorIntent.putExtra(EXTRA_FROM_STORE_LOCATOR, true);

		return storeLocatorIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must follow super.onCreate and precede every presenter call below.
		StoreLocatorComponentProvider.INSTANCE.getComponent().inject(this);

		// The tab tags, not their positions or labels, are what onTabSelected compares to tell the
		// tabs apart.
		TabLayout tabs = (TabLayout) findViewById(R.id.tab_layout);
		tabs.addTab(tabs.newTab().setText(R.string.store_locator_stores_tab).setTag(TAB_ALL_STORES_TAG));
		tabs.addTab(tabs.newTab().setText(R.string.store_locator_fuel_tab).setTag(TAB_FUEL_TAG));

		// The fuel tab is selected before the listener is added, so restoring the cached choice
		// does not trigger onTabSelected or a new request.
		if (StoreLocatorCache.fuelLocationsOnly) {
			tabs.getTabAt(1).select();
		}
		tabs.addOnTabSelectedListener(this);

		// Fragments that the FragmentManager restored after recreation are looked up first so they
		// are not added a second time.
		ShowStoreMapFragment map = (ShowStoreMapFragment) getSupportFragmentManager().findFragmentByTag(ShowStoreMapFragment.FRAGMENT_TAG);
		listFragment = (StoresListFragment) getSupportFragmentManager().findFragmentByTag(StoresListFragment.FRAGMENT_TAG);
		bottomSheetFragment = (BottomSheetFragment) getSupportFragmentManager().findFragmentById(R.id.store_locator_bottom_sheet_activity);

		isTablet = getResources().getBoolean(R.bool.isTablet);
		orientation = getResources().getConfiguration().orientation;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// Width in pixels, used only for the landscape tablet split below.
		int deviceWidth = getDeviceWidth(this);
		int mapContainer = R.id.content_container;

		// On landscape tablets the map takes two thirds of the width and the bottom sheet one third
		if (isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE) {
			View contentContainer = findViewById(R.id.content_container);
			ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
			// The division runs before the multiplication: a 1000 px screen gives 1000/3*2 = 666
			// px for the map and 1000/3 = 333 px for the sheet, leaving 1 px unassigned.
			params.width = deviceWidth / 3 * 2;
			contentContainer.setLayoutParams(params);

			View bottomSheet = findViewById(R.id.store_locator_bottom_sheet_activity);
			ViewGroup.LayoutParams params2 = bottomSheet.getLayoutParams();
			params2.width = deviceWidth / 3;
			bottomSheet.setLayoutParams(params2);
		}

		// In dual-pane layouts the map goes into the left pane instead of the content container.
		if (GUIUtil.isDualPane(this)) {
			mapContainer = R.id.left_pane;
		}

		// A new map is created only when none was restored.
		if (map == null) {
			map = getShowStoreMapFragment();
			transaction.replace(mapContainer, map, ShowStoreMapFragment.FRAGMENT_TAG);
		}

		if (bottomSheetFragment == null) {
			bottomSheetFragment = BottomSheetFragment.build();
			transaction.replace(R.id.store_locator_bottom_sheet_activity, bottomSheetFragment, "BOTTOM_SHEET_FRAGMENT_TAG");
		}

		// A single commit adds any new map and bottom sheet fragments together.
		transaction.commit();


		if (listFragment == null) {
			// The list is shown through the helper outside the transaction above, and its return
			// value becomes the tracked list fragment.
			listFragment = StoreLocatorHelper.displayStoreList(listFragment, getSupportFragmentManager());
		}

		// This may be the restored instance or the one just created.
		mapFragment = map;
		// The list reports its desired peek height back through setPeekHeight.
		listFragment.setPeekHeightController(this);

		setTitle(getResources().getString(R.string.store_locator_title));
		storeSetter = new SetAsMyStoreAction();
		if (bottomSheetFragment != null) {
			// Routes the sheet's slide and state changes to onSlide and onStateChanged.
			bottomSheetFragment.setBottomSheetCallback(this);
		}
	}

	private ShowStoreMapFragment getShowStoreMapFragment() {
		ShowStoreMapFragment map = new ShowStoreMapFragment();
		// Arguments are set only when the launch intent carries the extra; otherwise the map has
		// none.
		if (getIntent().getBooleanExtra(EXTRA_FROM_STORE_LOCATOR, false)) {
			Bundle args = new Bundle();
			args.putBoolean(EXTRA_FROM_STORE_LOCATOR, true);
			map.setArguments(args);
		}
		return map;
	}

	@Override
	public void updateMapDisplay(boolean animate, StoreLocatorCacheResults results, boolean resetDisplay) {
		// A map that is not resumed is skipped; onResume later redraws it from
		// StoreLocatorCache.lastResults.
		if (mapFragment != null && mapFragment.isResumed()) {
			mapFragment.updateDisplay(animate, results, resetDisplay);
		}
	}

	@Override
	public void updateListDisplay(boolean animate, StoreLocatorCacheResults results, boolean resetDisplay) {
		// Runs only while the list occupies the bottom sheet, and always passes false whatever the
		// animate and resetDisplay arguments are.
		if (isListDisplayed() && listFragment != null) {
			listFragment.updateDisplay(results, false);
		}
	}

	@Override
	public void showErrorMessage() {
		GUIUtil.displayMessage(this, R.string.http_response_error);
	}

	/**
	 * Gets a handle (or creates) the mapView if it does not exist already.
	 *
	 * @return The MapView used for the store map.
	 */
	@Override
	public MapView mapView() {
		// Delegates to the holder, passing this activity.
		return holder.mapView(this);
	}

	/**
	 * Gets the map key from the release configuration
	 *
	 * @return The unique key of the configured map.
	 */
	@Override
	public String mapViewKey() {
		return GeneralUtil.getReleaseConfiguration(this).getMapKey();
	}

	@Override
	public boolean onSearchRequested() {
		if (searchHandler != null) {
			searchHandler.run();
		}
		// Returning false tells the framework that no search dialog was launched.
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.store_locator_menu, menu);
		MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
		SearchView search = (SearchView) searchMenuItem.getActionView();
		// Lets the search field span the whole toolbar width.
		search.setMaxWidth(Integer.MAX_VALUE);
		new AbstractSearchProcessing(searchMenuItem) {

			@Override
			protected void processSearchString(String searchString) {
				// Each submitted string starts a presenter search, and the list is re-shown so
				// results land in it; shouldCollapseAfterSearch returning false keeps the field
				// expanded.
				storeLocatorPresenter.findStoresNearSearchQuery(searchString);
				listFragment = StoreLocatorHelper.displayStoreList(listFragment, getSupportFragmentManager());
			}

			@Override
			protected boolean shouldCollapseAfterSearch() {
				return false;
			}
		}.setupSearchFieldListeners(searchMenuItem, R.string.store_locator_search_hint, 0, 0);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the location request is handled; other request codes fall through with no action.
		switch (requestCode) {
			case REQUEST_LOCATION_CODE: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// On a grant, records an analytic event from the store locator and searches
					// near the current location; otherwise a snackbar explains the missing
					// permission.
					LocationAnalyticIntentService.fromStoreLocator(getApplicationContext());
					storeLocatorPresenter.findStoresNearCurrentLocation();
				} else {
					PermissionUtil.showSnackForLocation(this, this, findViewById(R.id.content_container_wrapper), R.color.colorAccent);
				}
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_SEARCH:
				// The hardware search key opens the toolbar search field instead of the framework
				// search.
				menu.findItem(R.id.menu_search).expandActionView();
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Closes any open progress dialog through the presenter before the activity leaves the
		// foreground.
		storeLocatorPresenter.hideProgress();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (storeLocatorPresenter != null) {
			// The view is attached on every resume, and the map is then redrawn from the cached
			// results with the display reset.
			storeLocatorPresenter.attachView(this);
		}
		updateMapFragment();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (mapFragment != null) {
			outState.putFloat(ZOOM_LEVEL, mapFragment.getCurrentZoomLevel());
		}

		// The keyboard can be hidden only when the map fragment has a view to take the window
		// token from.
		if (mapFragment != null && mapFragment.getView() != null) {
			GUIUtil.hideSoftKeyboard(mapFragment.getView());
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// In portrait with no map fragment, the directions item is hidden, taken from the bottom
		// bar's menu when one exists.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
				&& mapFragment == null) {
			Menu m = (bottombar == null) ? menu : bottombar.getMenu();
			MenuItem directions = m.findItem(R.id.menu_directions);
			directions.setVisible(false);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onFiltersChanged() {
		// Reruns the last request with the new filters, then shows the number of department filter
		// codes on the list.
		storeLocatorPresenter.updateLastRequestWithNewFilters();

		if (listFragment != null) {
			listFragment.updateFilterDisplay(StoreLocatorCache.getDepartmentFilterCodes().length);
		}
	}

	/**
	 * When a store is returned as the result, opens the circulars for that store and finishes
	 * this activity.
	 *
	 * @param requestCode
	 *            The originating activity's requestcode
	 * @param resultCode
	 *            The result code from the activity-result intent
	 * @param data
	 *            The data for the activity-result
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK from the store detail request is handled: the returned store opens its
		// circulars in a temporary shopping context, the list-view flag is passed on, and this
		// activity finishes.
		if (requestCode == StoreLocatorHelper.STORE_DETAIL_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				TaltelinStore store = TaltelinStore.readFromIntent(data);
				Intent intent = CircularsActivity.buildCircularsForStoreIntent(getActivity(),
						ShoppingContextUtils.buildTempShoppingContext(store));
				if (data.hasExtra("storelocator.listview")) {
					intent.putExtra("storelocator.listview", true);
				}
				startActivity(intent);
				finish();
			}
		}
	}

	/**
	 * Hide the soft keyboard displayed during search.
	 */
	public void hideSoftKeyboard() {
		// Does nothing unless the search field is present and expanded.
		MenuItem search = menu.findItem(R.id.menu_search);
		if (search != null && search.isActionViewExpanded()) {
			GUIUtil.hideSoftKeyboard(search.getActionView());
		}
	}

	private void updateMapFragment() {
		if (mapFragment != null) {
			// Redraws without animation and with the display reset, using whatever results are
			// cached.
			mapFragment.updateDisplay(false, StoreLocatorCache.lastResults, true);
		}
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		//Do nothing
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		// Do nothing
	}

	@Override
	public void onCancel() {
		// Do nothing
	}

	@Override
	public void onFinish() {
		//Do nothing
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// The tag goes through String.valueOf, so a tag-less tab gives "null", matches neither
		// branch, and still reaches the re-request below.
		if (String.valueOf(tab.getTag()).equals(TAB_ALL_STORES_TAG)) {
			StoreLocatorCache.fuelLocationsOnly = false;
			// Popping the back stack first, for example a details screen, lets the list be shown
			// again when the details are no longer in the sheet.
			getSupportFragmentManager().popBackStackImmediate();
			if (!isDetailsDisplayed()) {
				listFragment = StoreLocatorHelper.displayStoreList(listFragment, getSupportFragmentManager());
			}
			if (listFragment != null) {
				listFragment.changeStoreTypeNearYou(TAB_ALL_STORES_TAG);
			}
		} else if (String.valueOf(tab.getTag()).equals(TAB_FUEL_TAG)) {
			getSupportFragmentManager().popBackStackImmediate();
			StoreLocatorCache.fuelLocationsOnly = true;
			if (!isDetailsDisplayed()) {
				listFragment = StoreLocatorHelper.displayStoreList(listFragment, getSupportFragmentManager());
			}
			if (listFragment != null) {
				listFragment.changeStoreTypeNearYou(TAB_FUEL_TAG);
			}
		}

		// Both tabs rerun the last request with the updated fuel flag and reset the highlighted
		// map marker.
		storeLocatorPresenter.updateLastRequestWithNewFilters();
		mapFragment.resizeLastMarker();
		mapFragment.setDefaultLastMarker();
	}

	@Override
	public void handleMultipleOptions(final List<SimilarAddress> listOfLocations) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.store_locator_search_results,
				(ViewGroup) getActivity().findViewById(R.id.store_locator_search_results_layout_root));

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(view);
		// The options follow the list order, so the clicked index which selects the matching
		// SimilarAddress.
		final String[] options = createDialogOptions(listOfLocations);
		builder.setTitle(R.string.store_locator_search_choose_location_text);
		builder.setItems(options, (dialog, which) -> {
			SimilarAddress similarAddress = listOfLocations.get(which);
			// Searches around the chosen address's coordinates, using the current service filters
			// and the cached c-store and fuel flags.
			storeLocatorPresenter.findStoresNearEndpoint(new Location(
							similarAddress.getLocation().getLatitude(),
							similarAddress.getLocation().getLongitude()),
					storeLocatorPresenter.getFilteredServices(),
					StoreLocatorCache.includeCstores,
					StoreLocatorCache.fuelLocationsOnly,
					"100", null);
		});

		AlertDialog dialog = builder.create();
		dialog.setOwnerActivity(getActivity());
		dialog.show();
	}

	@Override
	public void displayLocationNotFoundAlert() {
		new AlertDialog.Builder(getActivity())
				.setMessage(R.string.store_locator_no_long_lat_found)
				.setTitle(R.string.store_locator_no_long_lat_found_title)
				.setCancelable(true)
				.setNegativeButton(R.string.common_ok, null)
				.create()
				.show();
	}

	@Override
	public void showProgress(final int messageResId) {
		// Cancelling the dialog runs hideProgress, which also clears the field.
		DialogInterface.OnCancelListener cancelListener = dialog -> hideProgress();
		if (progressDialog == null) {
			// The first call creates and starts the dialog; later calls reuse it with the new
			// message and listener.
			progressDialog = GUIUtil.createAndStartIndeterminateProgressDialog(getActivity(), messageResId,
					cancelListener);
		} else {
			String message = getResources().getString(messageResId);
			progressDialog.setMessage(message);
			progressDialog.setOnCancelListener(cancelListener);
			progressDialog.show();
		}
	}

	@Override
	public void hideProgress() {
		if (progressDialog != null) {
			// A failed dismiss is only logged, and the field is cleared anyway so the next
			// showProgress creates a new dialog.
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				Log.v(this.getClass().getSimpleName(), "Error dismissing progress dialog", e);
			}
			progressDialog = null;
		}
	}

	@Override
	public void nearLocationError() {
		GUIUtil.displayMessage(getActivity(), R.string.store_locator_no_stores_found);
	}

	@Override
	public void updateMap(Boolean forceRefresh, Boolean shouldZoom) {
		// The map is looked up by tag rather than through the field; forceRefresh becomes
		// resetDisplay and shouldZoom becomes the animate argument.
		ShowStoreMapFragment mapFragment = (ShowStoreMapFragment) getSupportFragmentManager()
				.findFragmentByTag(ShowStoreMapFragment.FRAGMENT_TAG);
		if (mapFragment != null && mapFragment.isResumed()) {
			mapFragment.updateDisplay(shouldZoom, StoreLocatorCache.lastResults, forceRefresh);
		}
	}

	@Override
	public void updateList() {
		// Looked up by tag, so it updates the list even when the list is not the fragment in the
		// bottom sheet.
		StoresListFragment listFragment = (StoresListFragment) getSupportFragmentManager()
				.findFragmentByTag(StoresListFragment.FRAGMENT_TAG);
		if (listFragment != null) {
			listFragment.updateDisplay(StoreLocatorCache.lastResults, false);
		}
	}

	@Override
	public void makeToast(int messageResId) {
		Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show();
	}

	private String[] createDialogOptions(List<SimilarAddress> listOfLocations) {
		// Builds one name for each address, with indices matching listOfLocations.
		String[] options = new String[listOfLocations.size()];
		for (int i = 0; i < listOfLocations.size(); i++) {
			options[i] = listOfLocations.get(i).getName();
		}
		return options;
	}

	@Override
	public void onSlide(float slideOffset) {
		//do nothing
	}

	@Override
	public void onStateChanged(int newState) {
		// When the sheet collapses, the fragment it shows, either the list or the details found by
		// the "details" tag, scrolls back to the top.
		if (isListDisplayed() && newState == BottomSheetBehavior.STATE_COLLAPSED) {
			listFragment.moveListToTop();
		} else if (isDetailsDisplayed() && newState == BottomSheetBehavior.STATE_COLLAPSED) {
			ShowStoreDetailsFragment detailsFragment =
					(ShowStoreDetailsFragment) getSupportFragmentManager().findFragmentByTag("details");
			detailsFragment.moveToTop();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.storelocator_map_container;
	}

	@Override
	public Activity getActivity() {
		// Satisfies the view contract's need for an Activity by returning this instance.
		return this;
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, the map marker is reset and the list is re-shown unless
		// details are still displayed.
		super.onBackPressed();
		mapFragment.resizeLastMarker();
		mapFragment.setDefaultLastMarker();

		if (!isDetailsDisplayed()) {
			listFragment = StoreLocatorHelper.displayStoreList(listFragment, getSupportFragmentManager());
		}
	}

	@Override
	public void setPeekHeight(int height) {
		// The height is cached as well as applied to the sheet.
		StoreLocatorCache.setPeekHeight(height);
		bottomSheetFragment.setPeekHeight(height);
	}

	@Override
	public void onStoreSelectedFromList(TaltelinStore store, int position) {
		if (mapFragment != null) {
			// Highlights the chosen store's marker, then has the map act on the store and its list
			// position.
			mapFragment.changeMapMarker(store);
			mapFragment.actionOnSelectedStore(store, false, position);
		}
	}

	/**
	 * A helper method to determine the device's width
	 * @param context The context used to look up the window manager
	 * @return The width of the device's screen
	 */
	public int getDeviceWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Width of the default display in pixels.
		return wm.getDefaultDisplay().getWidth();
	}

	/**
	 * True when the list fragment currently fills the bottom sheet content container.
	 */
	private boolean isListDisplayed() {
		return getSupportFragmentManager().findFragmentById(R.id.bottom_sheet_content) instanceof StoresListFragment;
	}

	/**
	 * True when the store details fragment currently fills the bottom sheet content container.
	 */
	private boolean isDetailsDisplayed() {
		return getSupportFragmentManager().findFragmentById(R.id.bottom_sheet_content) instanceof ShowStoreDetailsFragment;
	}
}
