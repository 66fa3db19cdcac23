/*
 * Hosts the FAQ screen: it builds a topic list fragment and a content fragment for the selected
 * topic and hands both to GUIUtil to lay out for the current form factor. The list fragment talks
 * back through FaqListFragmentHost, storing the chosen topic title here and then asking this
 * activity to open a separate detail activity for it. The selected title and whether the layout
 * was dual pane are saved across recreation, so a switch from two panes to one can reopen the
 * chosen topic as a detail screen.
 */
package com.taltelin.mobile.moreinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

public class FaqFragmentActivity extends AbstractMenuFragmentActivity implements FaqListFragment.FaqListFragmentHost {

	public static final String EXTRA_SKIP_ANALYTICS = "EXTRA_SKIP_ANALYTICS";
	public static final String EXTRA_ANALYTICS = "EXTRA_ANALYTICS";

	private static final String LOG_TAG = "FaqFragmentActivity";
	private static final String EXTRA_DUAL_PANE = "dualPane";
	private static final String EXTRA_LAST_FAQ_TYPE_SELECTED = "lastFaqTypeSelected";

	/**
	 * Holds a topic title string, not a resource id. The list fragment sets it through the host
	 * setter, and it is passed on to the detail screen.
	 */
	private String lastFaqTopicSelected;
	/**
	 * Read only from the launching intent. A recreated activity does not restore it, so it stays
	 * null on that path.
	 */
	private AnalyticsEventInfo analyticsEventInfo;

	@Override
	public String getLastFaqSelected() {
		return this.lastFaqTopicSelected;
	}

	@Override
	public void setLastFaqSelected(String lastFaqTopicSelected) {
		this.lastFaqTopicSelected = lastFaqTopicSelected;
	}

	@Override
	public void processSelectedFaq(final boolean skipAnalytics) {
		// Opens the detail activity for whatever title setLastFaqSelected stored last, so callers
		// must store the title first.
		Intent intent = FaqDetailFragmentActivity.buildFaqDetailIntent(this, lastFaqTopicSelected, null, skipAnalytics, analyticsEventInfo);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stays false on the restore path, because only a first launch reads the extra.
		boolean skipAnalytics = false;
		if (savedInstanceState == null) {
			Log.v(LOG_TAG, "onCreate invoked with null bundle");
			final Intent myIntent = getIntent();
			skipAnalytics = myIntent.getBooleanExtra(EXTRA_SKIP_ANALYTICS, false);
			analyticsEventInfo = myIntent.getParcelableExtra(EXTRA_ANALYTICS);
			lastFaqTopicSelected = getIntent().getStringExtra(EXTRA_LAST_FAQ_TYPE_SELECTED);
			// Falls back to the general topic when the launcher gave no title, so the content
			// fragment gets a non-null topic.
			if (lastFaqTopicSelected == null) {
				lastFaqTopicSelected = getString(R.string.faq_topic_general);
			}
		}
		else {
			Log.v(LOG_TAG, "onCreate invoked with non-null bundle: lastFaqSelected <" + lastFaqTopicSelected + ">");
			// Both this title and the dual-pane flag below were written by onSaveInstanceState.
			lastFaqTopicSelected = savedInstanceState.getString(EXTRA_LAST_FAQ_TYPE_SELECTED);
			final boolean isDualPane = savedInstanceState.getBoolean(EXTRA_DUAL_PANE);
			// Switched from dual pane to single pane: show the list and open the selected topic's detail
			if (!GUIUtil.isDualPane(this) && isDualPane) {
				// Drops both restored fragments so that neither old pane remains in the
				// single-pane layout.
				FragmentHelper.removeFragmentsByTag(this, "Secondary", "Primary");
				final FaqListFragment faqListFragment = new FaqListFragment();
				// The rebuilt list and the reopened detail both get the skip flag, so neither
				// reports its usual analytics page name for this switch.
				faqListFragment.setSkipAnalytics(true);
				FragmentHelper.replaceFragmentInActivity(this, faqListFragment, "Primary");
				processSelectedFaq(true);
				// Returns early so the form-factor setup below does not run over the fragments
				// just placed.
				return;
			}
		}
		final FaqListFragment faqListFragment = new FaqListFragment();
		faqListFragment.setSkipAnalytics(skipAnalytics);
		final FaqFragment faqFraqment = FaqFragment.buildFaqFragment(lastFaqTopicSelected, null, skipAnalytics,
				analyticsEventInfo);
		// Any other restore, such as single pane to single pane or single pane to dual pane, also
		// reaches this setup.
		GUIUtil.setupFormFactorForDualPane(this, faqListFragment, faqFraqment);
	}

	@NonNull
	@Override
	public ApplicationNavigationItem getNavigationMenuSelection() {
		return ApplicationNavigationFactory.getApplicationNavigationItemById(16);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Recorded so that the next onCreate can detect a dual-to-single switch by comparing this
		// flag with the current form factor.
		outState.putBoolean(EXTRA_DUAL_PANE, GUIUtil.isDualPane(this));
		outState.putString(EXTRA_LAST_FAQ_TYPE_SELECTED, lastFaqTopicSelected);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.menu_fragment_container_toolbar;
	}
}
