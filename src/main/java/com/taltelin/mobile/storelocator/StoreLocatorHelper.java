package com.taltelin.mobile.storelocator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.storelocator.StoreLocatorViewDetailsEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.StoreType;
import com.taltelin.mobile.storelocator.details.ShowStoreDetailsFragment;
import com.taltelin.mobile.storelocator.details.StoreDetailFragmentActivity;
import com.taltelin.mobile.storelocator.list.StoresListFragment;
import com.taltelin.mobile.util.LayoutTypeSpecifications;

public class StoreLocatorHelper {

	/**
	 * We use this value to differentiate the requests that have been started by
	 * ourselves meaning we wanted to show a particular store
	 */
	public static final int STORE_DETAIL_REQUEST_CODE = 0;

	/*
	 * Gives access to the Store Locator map state: the hosting activity, the
	 * currently selected store and whether the fuel tab is active
	 */
	public interface StoreLocatorMapController {
		public Activity getActivity();

		/**
		 * True if fuel tab is active; false otherwise
		 */
		public Boolean isFuelTabSelected();

		/**
		 * Should return null if nothing is selected
		 */
		public TaltelinStore getSelectedStore();
	}

	public interface StoreLocatorStoreListSelected {
		/**
		 * Called when a store is selected from the store list
		 * 
		 * @param selectedStore
		 * @param zoom
		 */
		public void onStoreSelectedFromList(TaltelinStore selectedStore, int zoom);
	}

	/**
	 * Shows the TaltelinStore details in the bottom sheet and posts the view
	 * details analytics event
	 * 
	 * @param context
	 * @param fragmentActivity
	 * @param storeCurrentlyBeingProcessed
	 * @param fromList
	 *            True if from store list; false otherwise
	 * @param fuelTabSelected
	 * @param zoomLevel
	 * @param currentTab
	 */
	public static void displayStoreDetails(TaltelinContext context,
			FragmentActivity fragmentActivity,
			TaltelinStore storeCurrentlyBeingProcessed, boolean fromList,
			boolean fuelTabSelected, int zoomLevel,
			AnalyticsEventInfo currentTab) {
		displayStoreDetailsInBottomSheet(fragmentActivity,
				storeCurrentlyBeingProcessed, fuelTabSelected, currentTab,
				zoomLevel);

		new StoreLocatorViewDetailsEvent(context,
				StoreLocatorCache.fuelLocationsOnly, zoomLevel,
				storeCurrentlyBeingProcessed.getDivisionAndStoreNumber(),
				fromList).post();
	}

	public static void displayStoreDetailsInBottomSheet(
			FragmentActivity fragmentActivity,
			TaltelinStore storeCurrentlyBeingProcessed,
			boolean fuelTabSelected,
			AnalyticsEventInfo currentTab,
			int zoomLevel) {

		// The null check here does not guard the rest of the method, which dereferences
		// fragmentActivity unconditionally.
		if (!(fragmentActivity == null)
				&& (fragmentActivity instanceof StoreLocatorFragmentActivity)) {
			((StoreLocatorFragmentActivity) fragmentActivity)
					.hideSoftKeyboard();
		}

		// A fragment tagged "details" already shown means a details entry was pushed earlier, so
		// replacing it keeps a single back stack entry.
		Fragment storeListExistsOnStack = fragmentActivity
				.getSupportFragmentManager().findFragmentByTag("details");

		ShowStoreDetailsFragment frag = ShowStoreDetailsFragment
				.buildStoreDetailsFragment(storeCurrentlyBeingProcessed,
						fuelTabSelected, currentTab, zoomLevel);
		FragmentTransaction ft = fragmentActivity.getSupportFragmentManager()
				.beginTransaction();

		// Only push a new back stack entry when there is no details fragment or the stack is
		// empty; otherwise repeated selections would each need a separate back press.
		if ((storeListExistsOnStack != null)
				&& (fragmentActivity.getSupportFragmentManager()
						.getBackStackEntryCount() > 0)) {
			ft.replace(R.id.bottom_sheet_content, frag, "details");
		} else {
			ft.replace(R.id.bottom_sheet_content, frag, "details")
					.addToBackStack("details");
		}

		ft.commit();
	}

	public static void displayStoreDetails(FragmentActivity fragmentActivity,
			TaltelinStore storeCurrentlyBeingProcessed, boolean fromList,
			boolean fuelTabSelected, AnalyticsEventInfo currentTab,
			String fragmentTag) {
		// On small devices open the details activity, otherwise show the details as a dialog
		if (LayoutTypeSpecifications.isThisDeviceSmall(fragmentActivity)) {
			// The details activity reads the store from the shared cache, so it must be set before
			// the activity starts.
			StoreLocatorCache.storeCurrentlyBeingProcessed = storeCurrentlyBeingProcessed;
			Intent intent = StoreDetailFragmentActivity.createStoreDetailIntent(
					fragmentActivity, storeCurrentlyBeingProcessed,
					fuelTabSelected, currentTab);
			intent.putExtra("storelocator.listview",
					fromList);

			// The request code lets the caller recognise results coming back from the details
			// screen it started itself.
			fragmentActivity.startActivityForResult(intent,
					STORE_DETAIL_REQUEST_CODE);
		} else {
			// Show the details dialog in the fragment with the given tag
			ShowStoreDetailsFragment.buildStoreDetailsFragment(
					storeCurrentlyBeingProcessed, fuelTabSelected, currentTab)
					.showDialogInFragment(fragmentActivity
							.getSupportFragmentManager().findFragmentByTag(
									fragmentTag));
		}
	}

	public static StoresListFragment displayStoreList(
			StoresListFragment storeListFrag, FragmentManager fragMgr) {
		// Replace the view with the list view
		FragmentTransaction ft = fragMgr.beginTransaction();
		StoresListFragment storesListFragment;
		// Reuses the caller's fragment when given one so its state survives; builds a new one only
		// on null.
		if (storeListFrag == null) {
			storesListFragment = StoresListFragment.build();
		} else {
			storesListFragment = storeListFrag;
		}

		ft.replace(R.id.bottom_sheet_content, storesListFragment,
				StoresListFragment.FRAGMENT_TAG);
		ft.commit();

		return storesListFragment;
	}

	/**
	 * Picks the list icon by store type; a banner store shows the fuel icon only when isFuel is
	 * set, and unknown types fall back to the store icon.
	 */
	public static Drawable getDrawableListIcon(StoreType type, Context context,
			boolean isFuel) {

		switch (type) {
		case BANNER_STORE:
			if (!isFuel) {
				return context.getResources().getDrawable(
						R.drawable.ic_store_list_icon);
			} else {
				return context.getResources().getDrawable(
						R.drawable.ic_fuel_list_icon);
			}
		case SHELL:
			return context.getResources().getDrawable(
					R.drawable.ic_shell_list_icon);
		case BP:
			return context.getResources().getDrawable(
					R.drawable.ic_bp_list_icon);
		default:
			return context.getResources().getDrawable(
					R.drawable.ic_store_list_icon);
		}
	}

	/**
	 * True only when the store's sole department has code "09" and its services map marks
	 * "Pharmacy" as true. Returns false for a null store; an empty department list makes get(0)
	 * unreachable because the size check comes first.
	 */
	public static boolean isInPharmacy(TaltelinStore store) {
		if (store == null) {
			return false;
		}

		return ((store.getStoreDepartments().size() == 1)
				&& store.getStoreDepartments().get(0).getCode().equals("09")
				&& (store.getServices() != null)
				&& (store.getServices().size() > 0) && Boolean.TRUE.equals(store.getServices().get(
				"Pharmacy")));
	}
}
