/*
 * Base class for order-complete sub-page fragments. Each subclass supplies a title, which is
 * announced for accessibility once the view exists and is also used as the action bar title. Both
 * analytics names return null.
 */
package com.taltelin.mobile.checkout.ui.ordercomplete;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.util.app.AccessibilityUtil;

/**
 * A base class for all sort of fragments, that are part of the OrderCompleteSubPageActivity.
 */
public abstract class OrderCompleteSubPageFragment extends ButterKnifeFragment {

	@Override
	public void onViewCreated(
			View view,
			@Nullable Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		// Runs after super so that the announcement targets a view that is fully set up.
		AccessibilityUtil.announcementNow(getActivity(), view, getTitle());
	}

	public abstract String getTitle();

	@Override
	public void updateActionBar() {
		updateSupportActionBar(getTitle());
	}

	@Override
	public String getAnalyticsFeatureName() {
		return null;
	}

	@Override
	public String getAnalyticsPageName() {
		return null;
	}
}
