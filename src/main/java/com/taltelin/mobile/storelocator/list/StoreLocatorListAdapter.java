package com.taltelin.mobile.storelocator.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.details.StoreDetailView;

import java.util.List;

/**
 * Older list adapter whose rows are StoreDetailView instances built from the given layout.
 */
public class StoreLocatorListAdapter extends ArrayAdapter<TaltelinStore> {

	private int rowLayoutId;
	private AnalyticsEventInfo analyticsEventInfo;

	/**
	 * Creates a new instance of StoreLocatorListAdapter
	 *
	 * @param context           the context
	 * @param rowLayoutId       the id of the layout for each row
	 * @param storeList         a list of stores
	 * @param analyticsEventInfo information for use in analytics
	 */
	public StoreLocatorListAdapter(Context context, int rowLayoutId, List<TaltelinStore> storeList,
		AnalyticsEventInfo analyticsEventInfo) {
		super(context, rowLayoutId, storeList);
		this.analyticsEventInfo = analyticsEventInfo;
		this.rowLayoutId = rowLayoutId;
	}

	@Override
	public View getView(int position, View unusedConvertView, ViewGroup parent) {

		// The row layout's root must be a StoreDetailView, or this cast throws.
		StoreDetailView storeView = (StoreDetailView) unusedConvertView;

		TaltelinStore taltelinStore = getItem(position);

		if (storeView == null) {

			LayoutInflater inflater = LayoutInflater.from(getContext());
			// Inflated without a parent, so layout params from the row's root are not applied.
			storeView = (StoreDetailView) inflater.inflate(rowLayoutId, null);
		}

		// Always true here; inflate either returns a view or throws.
		if (storeView != null) {
			storeView.updateViewWithStoreInformation(taltelinStore, analyticsEventInfo);
		}

		return storeView;
	}
}
