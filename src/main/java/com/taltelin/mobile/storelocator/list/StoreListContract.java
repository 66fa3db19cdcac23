package com.taltelin.mobile.storelocator.list;

import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorCacheResults;
import com.taltelin.mobile.storelocator.bottomSheet.BottomSheetFragment;

/**
 * The contract between Store List Components.
 */
public interface StoreListContract {

	/**
	 * The Store List View.
	 */
	interface View {

		/**
		 * localSearch is not used by the list fragment's implementation.
		 */
		void updateDisplay(StoreLocatorCacheResults storeLocatorCacheResults, boolean localSearch);

		void setPeekHeightController(BottomSheetFragment.PeekHeightController peekHeightController);

		void moveListToTop();

		/**
		 * Forwards a tapped row and its adapter position.
		 */
		void onStorePressed(TaltelinStore store, int position);
	}

	/**
	 * Store List Presenter.
	 *
	 * Currently empty.
	 */
	interface Presenter {}
}
