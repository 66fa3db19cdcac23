package com.taltelin.fragments.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ListFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;

import java.util.Collections;
import java.util.Map;

/**
 * This version of {@link ListFragment } provides some common functionality across all
 * listFragments.
 */
@Deprecated
public abstract class AbstractListFragment extends ListFragment implements CommonFragment, TaltelinContextProvider {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A page view is posted only on first creation, so rotation or other recreation does not
		// count the page twice.
		if (savedInstanceState == null) {
			final String analyticsPageName = getAnalyticsPageName();
			// Fragments returning a null page name send no page view event.
			if(analyticsPageName != null) {
				final PageViewEvent screenViewEvent = new PageViewEvent(
					new AnalyticsEventInfo(getAnalyticsFeatureName(), getAnalyticsSuite()), analyticsPageName);
				screenViewEvent.putContextData(getPageViewContextData());
				screenViewEvent.post();
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onResume() {
		super.onResume();
		updateActionBar();
	}

	/**
	 * Updates the support actionbar with the passed in value.
	 *
	 * @param string
	 *            Value to update the support action bar with
	 */
	public void updateSupportActionBar(String string) {
		// The title is applied only when hosted by an AppCompatActivity that has an action bar;
		// otherwise nothing happens.
		if (null != getActivity() && getActivity() instanceof AppCompatActivity) {
			ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
			if (actionBar != null) {
				actionBar.setTitle(string);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// no key handling by default
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TaltelinContext getTaltelinContext() {
		// Needs an attached context whose application implements TaltelinContextProvider.
		return ((TaltelinContextProvider) getContext().getApplicationContext()).getTaltelinContext();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	public Map<String, Object> getPageViewContextData() {
		return Collections.emptyMap();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAnalyticsSuite() {
		// You must override this method with a valid analytics suite
		return 0;
	}
}
