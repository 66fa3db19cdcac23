package com.taltelin.mobile.pharmacy.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taltelin.fragments.common.AbstractFragment;
import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.ClickToCallEvent;
import com.taltelin.mobile.analytics.events.pharmacy.signin.AccountLockedEvent;
import com.taltelin.mobile.analytics.events.pharmacy.signin.PharmacySignInEnrollNowEvent;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.log.Log;

/**
 * Displays errors received when the current customer's banner or pharmacy account is locked.
 */
public class PharmacyLockedFragment extends AbstractFragment {

	/**
	 * Key for the lock kind that drives only the page-load analytics. The on-screen layout is
	 * chosen by EXTRA_LOCKED_ACCOUNT instead.
	 */
	private static final String EXTRA_LOCKED_TYPE = "EXTRA_LOCKED_TYPE";
	private PharmacyLockedFragmentHost host;
	private Button lockedCallSupportCenterButton;
	private Button lockedContinueAsGuestButton;
	private Button lockedResetQuestionsButton;
	private String lockedMessage;
	private String lockedAccount;
	
	/**
	 * Enumeration of the types of locks
	 *
	 */
	private enum LockedType {
		/**
		 * Stored in the arguments by toString(), so renaming a constant changes the stored value.
		 * logPageLoadEvent compares against that same string.
		 */
		Banner, EPRN
	}

	private static final String LOG_TAG = PharmacyLockedFragment.class
			.getSimpleName();
	private TextView lockedReasonTextView;
	
	private TextView lockedInstructionsTextView;

	// Hosting activity must implement before this fragment
	// can be placed lifecycle.
	/**
	 * This interface is used to define the activity required as a host for this
	 * fragment.
	 */
	public interface PharmacyLockedFragmentHost {
		/**
		 * When called, returns the user back to the pharmacy landing screen.
		 */
		public void returnToPharmacyLandingScreen();
	}

	/**
	 * Fragment factory method to be used when a customer's banner account is locked.
	 * 
	 * @param lockReason
	 *            The reason sent by the server as to why the banner account is
	 *            locked
	 * @return A PharmacyLockedFragment instance configured to display the
	 *         messages fitting for a locked banner account.
	 */
	public static PharmacyLockedFragment buildFragmentForBannerAccountLocked(String lockReason) {
		// Each factory method fills all three argument keys. extractArguments and logPageLoadEvent
		// read them without a null check, so a fragment built any other way fails in onCreate.
		PharmacyLockedFragment fragment = new PharmacyLockedFragment();
		Bundle args = new Bundle();
		args.putString(PharmacyLockedFragmentActivity.EXTRA_LOCKED_REASON,
				lockReason);
		args.putString(EXTRA_LOCKED_TYPE, LockedType.Banner.toString() );
		args.putString(PharmacyLockedFragmentActivity.EXTRA_LOCKED_ACCOUNT,
				PharmacyLockedFragmentActivity.BANNER_ACCOUNT);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Fragment factory method to be used when a customer's pharmacy account is locked.
	 * 
	 * @param lockReason
	 *            The reason sent by the server as to why the pharmacy account is
	 *            locked
	 * @return A PharmacyLockedFragment instance configured to display the
	 *         messages fitting for a locked pharmacy account.
	 */
	public static PharmacyLockedFragment buildFragmentForPharmacyAccountLocked(String lockReason) {
		PharmacyLockedFragment fragment = new PharmacyLockedFragment();
		Bundle args = new Bundle();
		args.putString(PharmacyLockedFragmentActivity.EXTRA_LOCKED_REASON,
				lockReason);
		args.putString(EXTRA_LOCKED_TYPE, LockedType.EPRN.toString() );
		args.putString(PharmacyLockedFragmentActivity.EXTRA_LOCKED_ACCOUNT,
				PharmacyLockedFragmentActivity.PHARMACY_ACCOUNT);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Fragment factory method to be used when a customer's pharmacy account is temporarily unlocked.
	 * 
	 * @param lockReason The message sent by the server for the temporarily unlocked account
	 * @return A PharmacyLockedFragment instance configured to display the
	 *         messages fitting for a temporarily unlocked pharmacy account.
	 */
	public static PharmacyLockedFragment buildFragmentForPharmacyAccountTemporarilyUnlocked(String lockReason) {
		// Uses the EPRN type so the page-load event matches a pharmacy lock. The account key
		// differs, which makes configureFragmentView take its last branch.
		PharmacyLockedFragment fragment = new PharmacyLockedFragment();
		Bundle args = new Bundle();
		args.putString(PharmacyLockedFragmentActivity.EXTRA_LOCKED_REASON, lockReason);
		args.putString(EXTRA_LOCKED_TYPE, LockedType.EPRN.toString() );
		args.putString(PharmacyLockedFragmentActivity.EXTRA_LOCKED_ACCOUNT,
				PharmacyLockedFragmentActivity.PHARMACY_TEMPORARILY_UNLOCKED_ACCOUNT);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		// The host is cast here because the call-support and continue-as-guest buttons call
		// host.returnToPharmacyLandingScreen(). The ClassCastException is thrown again with the
		// activity named so a wrong host fails at attach time.
		super.onAttach(activity);
		try {
			host = (PharmacyLockedFragmentHost) activity;
		} catch (ClassCastException e) {
			Log.e(LOG_TAG, activity.toString()
					+ " must implement PharmacyLockedFragmentHost");
			throw new ClassCastException(activity.toString()
					+ " must implement PharmacyLockedFragmentHost");
		}
	}

	// Part of the Android Lifecycle.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v(LOG_TAG, "onCreate has been invoked");

		super.onCreate(savedInstanceState);
		// This sets lockedMessage and lockedAccount, which the log below and configureFragmentView
		// both depend on. It must therefore run before onCreateView.
		Bundle args = extractArguments();

		Log.v(LOG_TAG, "onCreate invoked with value for "
				+ PharmacyLockedFragmentActivity.EXTRA_LOCKED_ACCOUNT
				+ " <" + lockedAccount + ">");
		
		// The page-load event is posted only on the first creation. A fragment restored from saved
		// state, for example after a rotation, does not post it again.
		if ( savedInstanceState == null ) {
			logPageLoadEvent( args );
		}
			
	}

	// Part of the Android Lifecycle.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pharmacy_locked, container, false);
		configureFragmentView(view);
		return view;
	}

	@Override
	public void updateActionBar() {
		((AbstractFragmentActivity) getActivity())
				.setTitle(R.string.action_bar_pharmacy_locked_screen);
	}

	private Bundle extractArguments() {
		Bundle args = getArguments();
		lockedMessage = args
				.getString(PharmacyLockedFragmentActivity.EXTRA_LOCKED_REASON);
		lockedAccount = args
				.getString(PharmacyLockedFragmentActivity.EXTRA_LOCKED_ACCOUNT);
		return args;
	}


	private void configureFragmentView(final View view) {
		lockedReasonTextView = ((TextView) view
				.findViewById(R.id.pharmacyLockedReasonTextId));
		
		lockedInstructionsTextView = ((TextView) view
				.findViewById(R.id.pharmacyLockedInstructionsId));

		lockedCallSupportCenterButton = (Button) view
				.findViewById(R.id.pharmacyLockedCallSupportCenterButtonId);
		lockedContinueAsGuestButton = (Button) view
				.findViewById(R.id.pharmacyLockedContinueAsGuestButtonId);
		
		lockedResetQuestionsButton = (Button) view
				.findViewById(R.id.pharmacyLockedResetQuestionsId);
		
		// Any account value other than BANNER_ACCOUNT or PHARMACY_ACCOUNT gets the
		// temporarily-unlocked layout. A null value throws here.
		if (lockedAccount.equals(PharmacyLockedFragmentActivity.BANNER_ACCOUNT)) {
			// Only the banner case shows the server's message. The pharmacy cases show fixed
			// resource text and ignore lockedMessage.
			lockedReasonTextView.setText(lockedMessage);
			
			lockedInstructionsTextView.setText( BannerizeHelper.bannerize( view.getContext(),
					R.string.pharmacy_locked_customer_support_text_bannerize, 
					getTaltelinContext() ) );
			
			lockedCallSupportCenterButton.setVisibility(Button.VISIBLE);
			lockedResetQuestionsButton.setVisibility(Button.GONE);
		} else if (lockedAccount
				.equals(PharmacyLockedFragmentActivity.PHARMACY_ACCOUNT)) {
			lockedReasonTextView.setText(getResources().getString(
					R.string.pharmacy_locked_security_questions));
			
			lockedInstructionsTextView.setText( BannerizeHelper.bannerize( view.getContext(),
					R.string.pharmacy_locked_customer_support_text_bannerize, 
					getTaltelinContext() ) );
			
			lockedCallSupportCenterButton.setVisibility(Button.VISIBLE);
			lockedResetQuestionsButton.setVisibility(Button.GONE);
		} else {
			lockedReasonTextView.setText(
					getResources().getString(R.string.pharmacy_locked_temporarily_unlocked_reason_text));
			
			lockedInstructionsTextView.setText( 
					BannerizeHelper.bannerize( view.getContext(),
							R.string.pharmacy_locked_temporarily_unlocked_instructions_text, 
							getTaltelinContext() ) );
			
			lockedCallSupportCenterButton.setVisibility(Button.GONE);
			lockedResetQuestionsButton.setVisibility(Button.VISIBLE);
		}
		// This is read once while the view is built and captured by the click listener. It lets
		// IntentUtil build a dialing intent that fits devices without a phone.
		final boolean hasTelephony = getActivity().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
		
		lockedCallSupportCenterButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new ClickToCallEvent( new AnalyticsEventInfo(getAnalyticsFeatureName(), 
						getAnalyticsSuite() ), 
						getTaltelinContext().getBanner().getSupportPhone() ).post();

				// The activity is finished before the dialer is started, so Back from the dialer
				// does not return to this screen.
				host.returnToPharmacyLandingScreen();
				Intent intent = IntentUtil.buildIntentForDialingPhoneNumber(hasTelephony,
						getTaltelinContext().getBanner().getSupportPhone());
				startActivity(intent);
			}
		});
		

		lockedContinueAsGuestButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AccountLockedEvent.buildContinueAsGuestEvent().post();
				host.returnToPharmacyLandingScreen();
			}
		});
		
		lockedResetQuestionsButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Uri webPage
						= Uri.parse("https://www." + getTaltelinContext().getBanner().getBannerUrl() + "/myprescriptions");
				
				new PharmacySignInEnrollNowEvent(webPage.toString()).post();
				
				Intent intent = IntentUtil
						.buildIntentForOpeningWebpage(webPage.toString());
				
				startActivity(intent);
			} 
		});
	
	}

	
	/**
	 * Any type other than Banner, including the temporarily-unlocked case, posts the EPRN
	 * page-load event.
	 */
	private void logPageLoadEvent( Bundle args )
	{
		if ( args.getString(EXTRA_LOCKED_TYPE).equals(LockedType.Banner.toString()) )
		{
			AccountLockedEvent.buildBannerLockedPageLoadEvent().post();
		}
		else
		{
			AccountLockedEvent.buildEPRNLockedPageLoadEvent().post();
		}
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "pharmacy authentication";
	}

	@Override
	public String getAnalyticsPageName() {
		return "account locked screen";
	}

	@Override
	public int getAnalyticsSuite() {
		// Suite value handed to AnalyticsEventInfo for the click-to-call event.
		return 1;
	}
}
