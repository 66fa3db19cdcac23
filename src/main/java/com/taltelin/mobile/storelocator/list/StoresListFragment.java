/*
 * Shows the store search results as a list inside a bottom sheet and sets the sheet's collapsed
 * height. updateDisplay passes results and the selected tab's tag to a StoreListAdapter, switches
 * between the list and the empty view, and shows the count. The adapter's stores are saved in
 * onSaveInstanceState and put back in onViewCreated. The peek height is measured once from the top
 * bar area and sent to any PeekHeightController given through setPeekHeightController, with a
 * default used until it is measured. Row taps go to the hosting activity.
 */
package com.taltelin.mobile.storelocator.list;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorCache;
import com.taltelin.mobile.storelocator.StoreLocatorCacheResults;
import com.taltelin.mobile.storelocator.StoreLocatorContract;
import com.taltelin.mobile.storelocator.StoreLocatorHelper;
import com.taltelin.mobile.storelocator.bottomSheet.BottomSheetFragment;
import com.taltelin.mobile.storelocator.config.StoreLocatorComponentProvider;
import com.taltelin.mobile.storelocator.filters.StoreFilterDialogFragment;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Fragment showing the list of stores.
 */
public class StoresListFragment extends ButterKnifeFragment
	implements StoreListAdapter.StorePressListener, StoreListContract.View {

	@BindView(R.id.stores_list_view) LinearLayout linearLayout;
	@BindView(R.id.stores_list_recycler_view) RecyclerView recyclerView;
	@BindView(R.id.stores_list_empty_view_wrapper) LinearLayout emptyViewWrapper;
	@BindView(R.id.store_locator_filter) TextView filterButton;
	@BindView(R.id.top_bar_stores_near_you) TextView storeTypeNearYou;
	@BindView(R.id.top_bar_list_count) TextView listCount;
	@BindView(R.id.top_bar) RelativeLayout topBar;
	@BindView(R.id.top_bar_and_empty_list) RelativeLayout topBarAndEmptyList;

	public static final String FRAGMENT_TAG = "StoresListFragment";

	private final String STATE_STORE_RESULTS = "state_store_results_list";
	/**
	 * Returned by getPeekHeight while peekHeight is still 0, and passed unchanged to the
	 * controller.
	 */
	private final int DEFAULT_PEEK_HEIGHT = 200;

	private StoreListAdapter storeListAdapter;
	private StoreLocatorHelper.StoreLocatorStoreListSelected host;
	private BottomSheetFragment.PeekHeightController peekHeightController;
	/**
	 * Zero means not yet measured; once set, the value lasts for the fragment instance, so a
	 * recreated view reuses the earlier measurement.
	 */
	private int peekHeight = 0;

	@Inject
	public StoreLocatorContract.Presenter storeLocatorPresenter;

	public static StoresListFragment build() {
		return new StoresListFragment();
	}

	@Override
	public String getAnalyticsPageName() {
		// The page name follows the shared fuelLocationsOnly flag in StoreLocatorCache, not the
		// selected tab.
		return StoreLocatorCache.fuelLocationsOnly ? "Store Locator Fuel" : "Store Locator Stores";
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "Store Locator";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_stores_list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StoreLocatorComponentProvider.INSTANCE.getComponent().inject(this);

		storeListAdapter = new StoreListAdapter(this);
		// The cast throws ClassCastException when the hosting context does not implement
		// StoreLocatorStoreListSelected; onStorePressed depends on this host.
		host = (StoreLocatorHelper.StoreLocatorStoreListSelected) getContext();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
		recyclerView.setAdapter(storeListAdapter);

		// Restored stores do not toggle the empty view or the count; only updateDisplay changes
		// those.
		if (savedInstanceState != null && savedInstanceState.containsKey(STATE_STORE_RESULTS)) {
			storeListAdapter.setStores(savedInstanceState.getParcelableArrayList(STATE_STORE_RESULTS));
			storeListAdapter.setTab(getStoreTypeTabTag());
		}

		if (peekHeight == 0) {
			// Measuring with UNSPECIFIED in both directions gives the height this content wants
			// with no limit, before any layout pass, and that height becomes the collapsed sheet's
			// height.
			topBarAndEmptyList.measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			peekHeight = topBarAndEmptyList.getMeasuredHeight();
			// The controller may not be set yet; onResume sends the height again if it is set by
			// then.
			if (peekHeightController != null) {
				peekHeightController.setPeekHeight(getPeekHeight());
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Filter label and title are refreshed on every resume, from the current filter count in
		// StoreLocatorCache and the tab selected at that moment.
		updateFilterDisplay(StoreLocatorCache.getDepartmentFilterCodes().length);
		changeStoreTypeNearYou(getStoreTypeTabTag());

		FrameLayout bottomSheetParent = getActivity().findViewById(R.id.bottom_sheet_content);
		// The bottom sheet content must sit directly in a LinearLayout that carries a
		// BottomSheetBehavior, because BottomSheetBehavior.from throws otherwise.
		LinearLayout parent = (LinearLayout) bottomSheetParent.getParent();

		boolean isTablet = getResources().getBoolean(R.bool.isTablet);
		int orientation = getResources().getConfiguration().orientation;

		//on the map, scroll the list to the top so the first items are seen.
		if (!isTablet
			&& orientation != Configuration.ORIENTATION_LANDSCAPE
			&& BottomSheetBehavior.from(parent).getState() != BottomSheetBehavior.STATE_EXPANDED) {
			moveListToTop();
		}

		if (peekHeightController != null) {
			peekHeightController.setPeekHeight(getPeekHeight());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The stores are put in an ArrayList because the Bundle call accepts only an ArrayList of
		// Parcelables.
		outState.putParcelableArrayList(STATE_STORE_RESULTS, new ArrayList<>(storeListAdapter.getStores()));
	}

	@Override
	public void onStorePressed(TaltelinStore store, int position) {
		host.onStoreSelectedFromList(store, position);
	}

	@Override
	public void moveListToTop() {
		// The scroll is skipped when the views are unbound or the list is empty, since position 0
		// then does not exist.
		if (recyclerView != null && !storeListAdapter.getStores().isEmpty()) {
			recyclerView.smoothScrollToPosition(0);
		}
	}

	@Override
	public void setPeekHeightController(BottomSheetFragment.PeekHeightController controller) {
		peekHeightController = controller;
	}

	/**
	 * @param storeLocatorCacheResults The cached store results
	 */
	@Override
	public void updateDisplay(StoreLocatorCacheResults storeLocatorCacheResults, boolean localSearch) {
		// Null results keep the current list and only log a warning.
		if (storeLocatorCacheResults != null) {
			storeListAdapter.setStores(storeLocatorCacheResults.stores);
			// setStores has already requested a refresh; the tag is set on the same thread before
			// the RecyclerView's next layout pass rebinds the rows.
			storeListAdapter.setTab(getStoreTypeTabTag());
			//Display the empty view if there are no results
			if (storeLocatorCacheResults.stores.isEmpty()) {
				// The views are null-checked because this method can be called while the
				// fragment's views are unbound.
				if (emptyViewWrapper != null) {
					emptyViewWrapper.setVisibility(View.VISIBLE);
				}
				if (linearLayout != null) {
					linearLayout.setVisibility(View.GONE);
				}
			} else {
				if (emptyViewWrapper != null) {
					emptyViewWrapper.setVisibility(View.GONE);
				}
				if (linearLayout != null) {
					linearLayout.setVisibility(View.VISIBLE);
				}
			}
			if (listCount != null) {
				listCount.setText(formatListCount(storeLocatorCacheResults.stores.size()));
			}
		} else {
			Log.w("StoresListFragment", "StoreListFragment was up");
		}
	}

	private int getPeekHeight() {
		if (peekHeight == 0) {
			return DEFAULT_PEEK_HEIGHT;
		} else {
			return peekHeight;
		}
	}

	private String formatListCount(int number) {
		// Wraps the count in parentheses, for example 12 stores gives "(12)", with digits in the
		// default locale.
		return String.format("(%d)", number);
	}

	/**
	 * Displays the new dialog fragment to the user when the "Filter" button is tapped.
	 */
	public void showDialog() {
		// The dialog is added on top of the activity's drawer_layout container and placed on the
		// back stack, so Back removes it.
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		StoreFilterDialogFragment newFragment = StoreFilterDialogFragment.build();

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fragmentTransaction.add(R.id.drawer_layout, newFragment)
			.addToBackStack(null).commit();
	}

	/**
	 * When the user changes tabs, update the UI to reflect whether the user is viewing pickup
	 * locations or fuel centers.
	 *
	 * @param currentTabTag String indicating which tab is currently selected.
	 */
	public void changeStoreTypeNearYou(String currentTabTag) {
		if (storeTypeNearYou != null) {
			// Only the two known tags change the title. The filter button is shown, with its click
			// listener, only on the all-stores tab. Any other tag, including the empty one from
			// getStoreTypeTabTag, leaves the title and the button unchanged.
			if (currentTabTag.equals("ALL_STORES_TAB")) {
				storeTypeNearYou.setText(getResources().getString(R.string.store_locator_stores_near_you));
				filterButton.setVisibility(View.VISIBLE);
				filterButton.setOnClickListener(
					v -> showDialog()
				);
			} else if (currentTabTag.equals("FUEL_TAB")) {
				storeTypeNearYou.setText(getResources().getString(R.string.store_locator_fuel_near_you));
				filterButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * When the user finishes selecting filters and dismisses the filter dialog, the contents of the
	 * button should be updated to reflect however many filters they selected.
	 */
	public void updateFilterDisplay(int filterCount) {
		if (filterButton != null) {
			// A count of zero shows the plain label; any other count is formatted into the
			// multiple-filters string, for example 3 is substituted into that string.
			if (filterCount == 0) {
				filterButton.setText(getResources().getString(R.string.store_locator_filter));
			} else {
				filterButton.setText(String.format(getResources().getString(R.string.store_locator_multiple_filters), filterCount));
			}
		}
	}

	//Returns the Tag of the selected tab
	private String getStoreTypeTabTag() {
		// Returns the empty string when the fragment has no activity or the activity has no
		// tab_layout; the tag is cast to String, so the tabs must carry String tags.
		if (getActivity() != null) {
			TabLayout tabLayout = getActivity().findViewById(R.id.tab_layout);
			if (tabLayout != null) {
				int selectedTabPosition = tabLayout.getSelectedTabPosition();
				TabLayout.Tab tab = tabLayout.getTabAt(selectedTabPosition);
				return (String) tab.getTag();
			}
		}
		return "";
	}
}
