/*
 * Hosts the loyalty card entry fragment and serves as its host, turning its button presses into
 * navigation, a scan or a card registration request. Launch intents mark whether the screen opens
 * from profile or from registration; onCreate reads those flags from the intent or the saved
 * state, then attaches the fragment or reuses a retained one under the tag "Primary" and passes
 * the flags to it. Scan results come back through onActivityResult into the fragment's card field.
 * Back and the up arrow both post the fragment's abandonment event before closing.
 */
package com.taltelin.mobile.user.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.user.registration.domain.RegistrationShopperCardRequest;
import com.taltelin.mobile.util.app.GUIUtil;

public class LoyaltyLinkPhysicalEntryFragmentActivity extends
		AbstractLoyaltyLinkActivity implements
		LoyaltyLinkPhysicalEntryFragment.LoyaltyLinkOptionsEntryFragmentHost {

	private final static String LOG_TAG = "LoyaltyOptionsEntryFragmentActivity";

	/**
	 * Keys for the entered text, saved in onSaveInstanceState and put back in
	 * onRestoreInstanceState.
	 */
	private static final String KEY_LAST_NAME = "LAST_NAME";
	private static final String KEY_SHOPPER_CARD_NUMBER = "SHOPPER_CARD_NUMBER";

	private LoyaltyLinkPhysicalEntryFragment fragment;

	/**
	 * Opens the screen outside profile mode; the caller chooses whether the registration stepper
	 * shows.
	 */
	public static Intent buildIntentForActivity(final Context context, boolean fromRegistration) {
		Intent outgoingIntent = new Intent(context,
				LoyaltyLinkPhysicalEntryFragmentActivity.class);
		outgoingIntent.putExtra("ExtraFromProfile", false);
        outgoingIntent.putExtra("EXTRA_FROM_REGISTRATION", fromRegistration);
        outgoingIntent.putExtra("EXTRA_ANALYTICS_PAGE_NAME", "Register Card");
        outgoingIntent.putExtra("EXTRA_ANALYTICS_FEATURE_NAME", "FAQS");
		return outgoingIntent;
	}

	/**
	 * Opens the screen in profile mode with the registration flag cleared, so the fragment shows
	 * its save layout.
	 */
	public static Intent buildIntentForActivityFromProfile(final Context context) {
		Intent outgoingIntent = new Intent(context,
				LoyaltyLinkPhysicalEntryFragmentActivity.class);
		outgoingIntent.putExtra("ExtraFromProfile", true);
        outgoingIntent.putExtra("EXTRA_FROM_REGISTRATION", false);
        outgoingIntent.putExtra("EXTRA_ANALYTICS_PAGE_NAME", "Update Rewards Card");
        outgoingIntent.putExtra("EXTRA_ANALYTICS_FEATURE_NAME", "Profile");
		return outgoingIntent;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		replaceDrawerIconWithBackButton();

		// Must run before loadFragmentForActivity, which copies both flags into the fragment.
		extractBundleExtras(savedInstanceState);
		hideBottomNavigation();
		loadFragmentForActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GUIUtil.hideSoftKeyboard(getCurrentFocus());
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both flags are saved too, so that extractBundleExtras can read them back when the
		// activity is recreated.
		outState.putString(KEY_LAST_NAME, fragment.getLastName());
		outState.putString(KEY_SHOPPER_CARD_NUMBER, fragment.getShopperCard());
		outState.putBoolean("ExtraFromProfile", isFromProfile());
        outState.putBoolean("EXTRA_FROM_REGISTRATION", isFromRegistration());
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate, so fragment has already been set by loadFragmentForActivity.
		fragment.setLastName(savedInstanceState.getString(KEY_LAST_NAME));
		fragment.setShopperCard(savedInstanceState.getString(KEY_SHOPPER_CARD_NUMBER));
		setFromProfile(savedInstanceState.getBoolean("ExtraFromProfile"));
        setFromRegistration(savedInstanceState.getBoolean("EXTRA_FROM_REGISTRATION"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The up arrow gets the same abandonment tracking as the back key before the screen
			// closes.
			handleBackPressedAction();
			super.onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// Hands the fragment to the next instance, but loadFragmentForActivity runs on a new
		// instance where fragment is null, so it looks up the restored one by its tag.
		return fragment;
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// Only a successful scan is handled; a cancelled scan leaves the card field as it was. The
		// scanned text goes into the field, and validateAllFields then refreshes the button state.
		if (requestCode == ShopperCardScannerActivity.CAPTURE_ACTIVITY_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				String response = data
						.getStringExtra("EXTRA_RESULT");
				fragment.setShopperCard(response);

				GUIUtil.hideSoftKeyboard(getCurrentFocus());

				fragment.validateAllFields();
			}
		}
	}

	@Override
	public void readBarCode() {
		// Reached from the fragment once camera permission is held; the scanner's answer arrives
		// in onActivityResult under this request code.
		startActivityForResult(ShopperCardScannerActivity.buildShopperCardScannerActivityIntent(this),
                ShopperCardScannerActivity.CAPTURE_ACTIVITY_REQUEST_CODE);
	}

	@Override
	public void handleNextButton() {
		CustomerProfile customerProfile = CustomerProfileUtil
				.getCustomerProfile(getTaltelinContext());

		TaltelinUserManagerComponent kumc = getTaltelinContext()
				.getComponent(TaltelinUserManagerComponent.class);
		boolean authenticated = kumc.isAuthenticated();

		// Without a profile or an authenticated session the user is sent to login, and no request
		// is built.
		if (customerProfile == null || !authenticated) {
            startActivity(LoginToApplicationActivity.IntentBuilder.builder(getTaltelinContext()).withAnalyticsDetails("my account",
                    "app:settings:account").withBreadCrumbClass(getClass().getName()).create());
			return;
		}

		// Any exception from building or sending the request is shown to the user as its message
		// text.
		try {
			RegistrationShopperCardRequest registrationShopperCardRequest = setRegistrationInfo(customerProfile);
			registerLoyaltyCardForUser(customerProfile, registrationShopperCardRequest);
		} catch (Exception e) {
			GUIUtil.displayMessage(this, e.getMessage());
		}
	}

	@Override
	public void handleCreateCardButton() {
		int wsReasonCode = super.getWSReasonCode();

		// Reason codes 100 and 104 open virtual entry carrying the last name and the card number
		// held by the superclass; any other code opens plain virtual entry.
		if (wsReasonCode == 100
            	|| wsReasonCode == 104) {
			startLinkVirtualEntryActivityWithRelatedCard();
		} else {
			startLinkVirtualEntryActivity();
		}
	}

	@Override
	public void onShopperCardNumberChanged() {
		// Resetting to 0 means a later create-card tap takes the plain path, because 0 is neither
		// 100 nor 104, so a code left from an earlier number is not reused.
		super.setWSReasonCode(0);
	}

	private void extractBundleExtras(Bundle savedInstanceState) {
		// A fresh launch reads the intent extras, with a default of false; a recreation reads the
		// saved bundle instead.
		if (savedInstanceState == null) {
			setFromProfile(getIntent().getBooleanExtra("ExtraFromProfile", false));
            setFromRegistration(getIntent().getBooleanExtra("EXTRA_FROM_REGISTRATION", false));
		} else {
			setFromProfile(savedInstanceState.getBoolean("ExtraFromProfile"));
            setFromRegistration(savedInstanceState.getBoolean("EXTRA_FROM_REGISTRATION"));
		}
	}

	private void loadFragmentForActivity() {
		// A retained fragment of this type found under "Primary" is reused without being added
		// again; otherwise a new one is created and added. Host and flags are assigned in both
		// cases, since a retained fragment still points at the previous activity.
		Fragment restored = FragmentHelper.getCurrentFragment(this, "Primary");
		boolean isNew = !(restored instanceof LoyaltyLinkPhysicalEntryFragment);
		if (fragment == null) {
			fragment = isNew ? LoyaltyLinkPhysicalEntryFragment.createLoyaltyLinkOptionsEntryFragment()
					: (LoyaltyLinkPhysicalEntryFragment) restored;
			fragment.host = this;
			fragment.setFromProfile(isFromProfile());
            fragment.setFromRegistration(isFromRegistration());
			if (isNew) {
				FragmentHelper.addFragmentToActivity(this, fragment, "Primary");
			}
		}
	}

	private RegistrationShopperCardRequest setRegistrationInfo(CustomerProfile customerProfile)
	{
		// Builds a physical-card request from the entered name and number, the current banner key
		// and the profile's preferred division.
		RegistrationShopperCardRequest registrationShopperCardRequest = new RegistrationShopperCardRequest(
                RegistrationShopperCardRequest.CardType.physical);
		registrationShopperCardRequest.lastName = fragment.getLastName()
				.trim();
		registrationShopperCardRequest.shopperCardNumber = fragment
				.getShopperCard().trim();
		registrationShopperCardRequest.banner = getTaltelinContext().getBanner()
				.getBannerKey();
		registrationShopperCardRequest.storeDivisionNumber = customerProfile
				.getPreferredDivisionNumber();

		return registrationShopperCardRequest;
	}

	private void startLinkVirtualEntryActivityWithRelatedCard() {
		startActivity(LoyaltyLinkVirtualEntryFragmentActivity
				.buildIntentForActivity(this, fragment.getLastName(),
						super.getWSCardNumber(), isFromRegistration()));
	}

	private void startLinkVirtualEntryActivity() {
		startActivity(LoyaltyLinkVirtualEntryFragmentActivity
				.buildIntentForActivity(this, isFromRegistration()));
	}

	@Override
	public void onBackPressed() {
		handleBackPressedAction();
		super.onBackPressed();
	}

	private void handleBackPressedAction() {
		// The abandonment event is posted only when the fragment under "Primary" is this entry
		// fragment; a null fragment fails the instanceof check.
		Fragment currentFragment = FragmentHelper.getCurrentFragment(this,"Primary");
		if (currentFragment != null && currentFragment instanceof LoyaltyLinkPhysicalEntryFragment) {
			((LoyaltyLinkPhysicalEntryFragment)currentFragment).onBackPressedAction();
		}

	}
}
