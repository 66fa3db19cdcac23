package com.taltelin.mobile.moreinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.home.HomeActivity;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

/**
 * 
 *         Class displays a selected topic of an FAQ. Use the
 *         public static method buildFaqDetailIntent to create an intent.
 */
public class FaqDetailFragmentActivity extends AbstractMenuFragmentActivity {

	private final static String EXTRA_REFERRER = "referrer";
	private final static String EXTRA_ANALYTICS = "EXTRA_ANALYTICS";
	private final static String EXTRA_LAST_FAQ_TYPE_SELECTED = "lastFaqTypeSelected";
	private final static String LOG_TAG = FaqDetailFragmentActivity.class.getSimpleName();
	private String referrer;
	private String selectedFaqTopic;
	private AnalyticsEventInfo analyticsEventInfo;
	private boolean skipAnalytics = false;

	/**
	 * Builds the intent that starts this activity for a given FAQ topic.
	 * 
	 * @param context
	 *            The context from which to make the intent
	 * @param faqTopic
	 *            The faq topic/ extra
	 * @param referrerText
	 *            The referrerText name
	 * @param skipAnalytics
	 *            The skip analytics value
	 * @param analyticsEventInfo
	 *            The analytics event info to pass to the activity
	 * @return the intent
	 */
	public static Intent buildFaqDetailIntent(final Context context, final String faqTopic,
			final String referrerText, final boolean skipAnalytics,
			final AnalyticsEventInfo analyticsEventInfo) {
		final Intent intent = new Intent(context, FaqDetailFragmentActivity.class);
		intent.putExtra(EXTRA_LAST_FAQ_TYPE_SELECTED, faqTopic);
		intent.putExtra(EXTRA_REFERRER, referrerText);
		intent.putExtra(EXTRA_ANALYTICS, analyticsEventInfo);
		// This key is a literal rather than a constant, so it must match the literal read in
		// readExtrasFromIntent and in the dual-pane restart exactly.
		intent.putExtra("EXTRA_SKIP_ANALYTICS", skipAnalytics);
		return intent;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		replaceDrawerIconWithBackButton();
		hideBottomNavigation();

		// Intent extras are read only on first creation. After recreation only the topic comes
		// back from the saved state; referrer, analytics info and the skip flag keep their
		// defaults.
		if (savedInstanceState == null) {
			readExtrasFromIntent();
			addFaqFragment();
		} else {
			selectedFaqTopic = savedInstanceState
					.getString(EXTRA_LAST_FAQ_TYPE_SELECTED);
			// In dual pane mode, switch back to the main home activity and then
			// start the faq activity passing back the selected topic.
			if (GUIUtil.isDualPane(this)) {
				startActivity(HomeActivity.buildHomeActivityIntent(this));
				final Intent intent = new Intent(this,
						FaqFragmentActivity.class);
				intent.putExtra(EXTRA_LAST_FAQ_TYPE_SELECTED, selectedFaqTopic);
				intent.putExtra("EXTRA_SKIP_ANALYTICS", true);
				// After recreation analyticsEventInfo has not been read from the intent, so null
				// is passed here.
				intent.putExtra(EXTRA_ANALYTICS, analyticsEventInfo);
				startActivity(intent);
			}
		}
	}

	/**
	 * Adds the faq fragment that displays the actual faq information. Called
	 * during startup.
	 */
	private void addFaqFragment() {
		// Add the fragment to the activity, replacing any previously existing
		// fragment in the container. This makes sure only a single instance of
		// the FAQ
		// detail screen is available.
		FragmentHelper.replaceFragmentInActivity(this,
				FaqFragment.buildFaqFragment(selectedFaqTopic, referrer, skipAnalytics, analyticsEventInfo),
				"Primary");
	}

	/**
	 * Gets values from the intent.
	 */
	private void readExtrasFromIntent() {
		final Intent intent = getIntent();
		referrer = intent.getStringExtra(EXTRA_REFERRER);
		analyticsEventInfo = intent.getParcelableExtra(EXTRA_ANALYTICS);
		selectedFaqTopic = intent.getStringExtra(EXTRA_LAST_FAQ_TYPE_SELECTED);
		skipAnalytics = intent.getBooleanExtra("EXTRA_SKIP_ANALYTICS", false);
	}

	@Override
    @NonNull
	public ApplicationNavigationItem getNavigationMenuSelection() {
        return ApplicationNavigationFactory
                .getApplicationNavigationItemById(16);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.menu_fragment_container;
	}

	/**
	 * Saves the selected FAQ topic so it can be restored after recreation.
	 * 
	 * @param outState
	 *            The bundle the topic is written to
	 */
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		Log.v(LOG_TAG,
				"onSaveInstanceState invoked: putting value onto Bundle <"
						+ selectedFaqTopic + ">");
		super.onSaveInstanceState(outState);
		// Only the topic is saved, which is why the else branch in onCreate can restore nothing
		// else.
		outState.putString(EXTRA_LAST_FAQ_TYPE_SELECTED, selectedFaqTopic);
	}
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
			int id = item.getItemId();
			if (id == android.R.id.home) {
				// Up finishes this activity instead of going back through the fragment stack.
				finish();
				return true;
			}
		return super.onOptionsItemSelected(item);
	}
}
