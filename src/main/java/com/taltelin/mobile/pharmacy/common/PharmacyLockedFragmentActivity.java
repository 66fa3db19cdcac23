package com.taltelin.mobile.pharmacy.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.pharmacy.common.PharmacyBackEvent;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.util.log.Log;

/**
 * Hosts {@link PharmacyLockedFragment}.
 */
public class PharmacyLockedFragmentActivity extends BasePharmacyFragmentActivity implements
		PharmacyLockedFragment.PharmacyLockedFragmentHost {

	public static final String BANNER_ACCOUNT = "BANNER_ACCOUNT";
	/**
	 * This field is static and public, so it holds the message of the most recent onCreate across
	 * all instances. It is overwritten on every creation.
	 */
	public static String lockedMessage;
	public static final String EXTRA_LOCKED_REASON = "EXTRA_LOCKED_REASON";
	public static final String EXTRA_LOCKED_ACCOUNT = "EXTRA_LOCKED_ACCOUNT";
	public static final String PHARMACY_ACCOUNT = "PHARMACY_ACCOUNT";
	public static final String PHARMACY_TEMPORARILY_UNLOCKED_ACCOUNT = "PHARMACY_TEMPORARILY_UNLOCKED_ACCOUNT";
	/**
	 * This field is also static, so each onCreate replaces the value. It decides which fragment
	 * factory is used.
	 */
	private static String lockedAccount;

	private static final String LOG_TAG = PharmacyLockedFragmentActivity.class
			.getSimpleName();
	private PharmacyLockedFragment fragment;
	/**
	 * This factory method should be used by any who wants to leverage the
	 * process of the {@link PharmacyLockedFragmentActivity}.
	 * 
	 * @param context
	 *            that is creating the intent to begin interacting with this
	 *            activity.
	 * @param bannerLockMessage
	 *            This is the server message sent to the client in response to
	 *            the customer attempting to access one of the
	 *            banner pageId web services.
	 */
	public static Intent buildBannerLockFragmentActivity(Context context,
			String bannerLockMessage) {
		Intent intent = new Intent(context, PharmacyLockedFragmentActivity.class);
		intent.putExtra(EXTRA_LOCKED_REASON, bannerLockMessage);
		intent.putExtra(EXTRA_LOCKED_ACCOUNT, PharmacyLockedFragmentActivity.BANNER_ACCOUNT);
		return intent;
	}
	
	/**
	 * This factory method should be used by any who wants to leverage the
	 * process of the {@link PharmacyLockedFragmentActivity}.
	 * 
	 * @param context
	 *            that is creating the intent to begin interacting with this
	 *            activity.
	 * @param pharmacyLockMessage
	 *            This is the server message sent to the client in response to
	 *            the customer attempting to access one of the
	 *            pharmacy pageId web services.
	 */
	public static Intent buildPharmacyLockFragmentActivity(Context context,
			String pharmacyLockMessage) {
		Intent intent = new Intent(context, PharmacyLockedFragmentActivity.class);
		intent.putExtra(EXTRA_LOCKED_REASON, pharmacyLockMessage);
		intent.putExtra(EXTRA_LOCKED_ACCOUNT, PHARMACY_ACCOUNT);
		return intent;
	}
	
	/**
	 * This factory method should be used by any who wants to leverage the
	 * process of the {@link PharmacyLockedFragmentActivity}.
	 * 
	 * @param context
	 *            that is creating the intent to begin interacting with this
	 *            activity.
	 * @param temporarilyUnlockMessage
	 *            This is the server message sent to the client in response to
	 *            the customer attempting to access one of the
	 *            pharmacy pageId web services.
	 */
	public static Intent buildPharmacyTemporarilyUnlockedFragmentActivity(Context context,
			String temporarilyUnlockMessage) {
		
		Intent intent = new Intent(context, PharmacyLockedFragmentActivity.class);

		intent.putExtra(EXTRA_LOCKED_REASON, temporarilyUnlockMessage);
		// Any account value other than BANNER_ACCOUNT or PHARMACY_ACCOUNT falls through to this
		// layout in both classes.
		intent.putExtra(EXTRA_LOCKED_ACCOUNT, PHARMACY_TEMPORARILY_UNLOCKED_ACCOUNT);
		return intent;
	}

	// Part of the standard Android life cycle.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(LOG_TAG, "onCreate invoked");
		setTitle(R.string.action_bar_pharmacy_locked_screen);
		// getExtras() is non-null only for intents built with extras, as the builder methods here
		// are. An intent with no extras throws at this line.
		lockedMessage = getIntent().getExtras().getString(EXTRA_LOCKED_REASON);
		lockedAccount = getIntent().getExtras().getString(EXTRA_LOCKED_ACCOUNT);
		Log.v(LOG_TAG, "onCreate invoked with value for " 
				+ PharmacyLockedFragmentActivity.EXTRA_LOCKED_ACCOUNT
				+ " <" + lockedAccount + ">");

		// The fragment is created and added on every onCreate, including re-creation after a
		// configuration change.
		if (lockedAccount.equals(BANNER_ACCOUNT)) {
			fragment = PharmacyLockedFragment.buildFragmentForBannerAccountLocked(lockedMessage);
		} else if ( lockedAccount.equals(PHARMACY_ACCOUNT)) {
			fragment = PharmacyLockedFragment.buildFragmentForPharmacyAccountLocked(lockedMessage);
		}
		else {
			fragment = PharmacyLockedFragment.buildFragmentForPharmacyAccountTemporarilyUnlocked(lockedMessage);
		}
		
		// The fragment must be assigned before this line, because getFragmentAnalyticsFeatureName
		// dereferences it when Back is pressed.
		FragmentHelper.addFragmentToActivity(this, fragment, "Primary");
	}
	
	@Override
	public void onBackPressed()
	{
		// The back event is posted before super.onBackPressed(), while the fragment and activity
		// are still alive.
		new PharmacyBackEvent( getFragmentAnalyticsFeatureName() ).post();
		super.onBackPressed();
	}
	
	@Override
	public void returnToPharmacyLandingScreen() {
		// Finishing this activity returns the user to whatever screen started it, which is taken
		// to be the pharmacy landing screen.
		finish();
	}

	@Override
	public String getFragmentAnalyticsFeatureName() {
		return fragment.getAnalyticsFeatureName();
	}
}
