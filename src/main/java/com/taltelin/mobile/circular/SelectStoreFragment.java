/*
 * Shows a store selection prompt whose button opens the store locator and closes the hosting
 * activity. It reports no analytics names and sets the weekly ad title on the action bar.
 */
package com.taltelin.mobile.circular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;

/**
 * Fragment to link user to search for a store, so we can get weekly ads.
 */
public class SelectStoreFragment extends AbstractFragment {

	@Override
	public String getAnalyticsFeatureName() {
		// Both analytics names are null for this screen.
		return null;
	}

	@Override
	public String getAnalyticsPageName() {
		return null;
	}

	@Override
	public void updateActionBar() {
		((AbstractFragmentActivity) getActivity()).setTitle(R.string.weekly_ad_title);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		View fragmentView = inflater.inflate(R.layout.circular_store_selection, container, false);
		configureFragmentView(fragmentView);

		return fragmentView;
	}

	/**
	 * Configure fragment view.
	 * 
	 * @param fragmentView
	 *            View used in the fragment
	 */
	private void configureFragmentView(final View fragmentView) {

		Button changeStoreButton = (Button) fragmentView.findViewById(R.id.change_store);
		// A layout without the change_store button still inflates; it just has no action.
		if (changeStoreButton != null) {
			changeStoreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					getActivity().startActivity(new Intent(getActivity(), StoreLocatorFragmentActivity.class));
					// Finishing the host means back from the store locator does not return to this
					// prompt.
					getActivity().finish();
				}
			});
		}

	}
}
