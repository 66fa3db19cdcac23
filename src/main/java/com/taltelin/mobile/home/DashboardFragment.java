/*
 * Shows a signed-in user's preferred store and, when rewards are enabled, tiles for current and
 * previous month fuel points, yearly savings and a coupon total. Data comes in on two paths: a
 * rewards summary requested from RewardsIntentService whose reply reaches the anonymous
 * ServiceEventHandler on the UI thread, and a CursorLoader that reads the coupon total. Each path
 * stores its result in fields and calls updateViews, which reads those fields and sets container
 * visibility. The handler is registered in onResume and unregistered in onPause, so replies that
 * arrive while paused are not handled. The shown values are kept in the saved instance state and
 * serve as fallbacks when the program list has no matching entry.
 */
package com.taltelin.mobile.home;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.bootstrap.service.is.BootstrapFeaturesIntentService;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.deeplink.DeepLinkLauncher;
import com.taltelin.mobile.digitalcoupons.domain.CouponContentUri;
import com.taltelin.mobile.loyalty.LoyaltyRewardsWebviewActivity;
import com.taltelin.mobile.loyalty.service.RewardsServiceEvent;
import com.taltelin.mobile.rewards.domain.RewardsProgram;
import com.taltelin.mobile.rewards.service.RewardsIntentService;
import com.taltelin.mobile.service.ApplicationActionService;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.service.HandleService;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.service.ServiceEventHandler;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.utils.AddressUtils;
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity;
import com.taltelin.mobile.storelocator.StoreLocatorHelper;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.ws.ExceptionHandlerUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment housing the main rewards interface.
 */
public class DashboardFragment extends Fragment
		implements
			LoaderManager.LoaderCallbacks<Cursor>,
			TaltelinContextProvider {
	/**
	 * Deep link that the coupon total tile opens through DeepLinkLauncher.
	 */
	private static final String MY_COUPONS_URL = "krogerapp://feature/hero/coupons/category/My Coupons";

	/**
	 * Constant for the Fragment tag.
	 */
	public static final String FRAGMENT_TAG = "DashboardFragmentTag";

	/**
	 * Bundle keys that onSaveInstanceState writes and onActivityCreated reads back.
	 */
	private static final String EXTRA_CURRENT_MONTH = "CurrentMonth";
	private static final String EXTRA_PREVIOUS_MONTH = "PreviousMonth";
	private static final String EXTRA_ANNUAL_SAVINGS = "AnnualSavings";
	private static final String EXTRA_COUPON_VALUE = "CouponValue";
	/**
	 * Values shown before any rewards summary has matched; resetRewards restores them.
	 */
	private static final String REWARDS_POINTS_DEFAULT = "0 Points";
	private static final String ANNUAL_SAVINGS_DEFAULT = "$0.00";

	/**
	 * Constant for the "Fuel" category.
	 */
	public static final String CATEGORY_FUEL = "Fuel";

	/**
	 * Constant for "Annual Savings" category.
	 */
	public static final String CATEGORY_ANNUAL_SAVINGS = "Annual Savings";

	/**
	 * Set by getCurrentMonthValue when a fuel program matches; stays null until then, and the
	 * month tile passes it to the webview as is.
	 */
	private String currentMonthProgramNumber;

	private String previousMonthProgramNumber;

	private TextView mCurrentMonthValue;
	private TextView mCurrentMonthLabel;
	private View mCurrentMonthContainer;
	private View mPreviousMonthContainer;

	private TextView mPreviousMonthValue;
	private TextView mPreviousMonthLabel;

	private TextView mYearlySavingsValue;
	private TextView mYearlySavingsLabel;
	private View mYearlySavingsContainer;

	private TextView mCouponTotalValue;
	private TextView mCouponTotalLabel;
	private View mCouponValueContainer;

	private View mDashboardContainer;
	private View mRewardsContainer;

	private View mPreferredStoreContainer;
	private TextView mStoreName;
	private TextView mStoreDetails;
	private TextView mChangeStore;
	private TextView mStoreHours;
	private TaltelinStore mCurrentStore;

	/**
	 * Latches to true the first time the coupons feature is seen enabled, so the coupon tile stays
	 * visible for this fragment instance even if a later feature check returns false.
	 */
	private boolean keepCouponsOn = false;
	/**
	 * Coupon total read from column 0 of the loader cursor and formatted by getCouponTotalValue.
	 */
	private double couponValue = 0.00;

	/**
	 * Latest rewards summary; null until a Summary event arrives and again after resetRewards.
	 */
	private java.util.ArrayList<RewardsProgram> rewardsPrograms;

	/**
	 * Last shown values: the getters overwrite them on a match and otherwise return them
	 * unchanged, so an earlier value survives a summary with no matching program.
	 */
	private String currentMonthValue = REWARDS_POINTS_DEFAULT;
	private String previousMonthValue = REWARDS_POINTS_DEFAULT;
	private String totalSavingsValue = ANNUAL_SAVINGS_DEFAULT;

	private ImageView dashboardBackground;

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loader 0 queries the coupon total; onLoadFinished then refreshes the views.
		getLoaderManager().initLoader(0, null, this);
		// The reply to this forced request is only handled once onResume has registered the
		// handler.
		refreshRewards(true);

		// Only the shown strings and coupon value are restored, not the program list, so they stay
		// until a new summary arrives.
		if (savedInstanceState != null) {
			currentMonthValue = savedInstanceState.getString(EXTRA_CURRENT_MONTH);
			previousMonthValue = savedInstanceState.getString(EXTRA_PREVIOUS_MONTH);
			totalSavingsValue = savedInstanceState.getString(EXTRA_ANNUAL_SAVINGS);
			couponValue = savedInstanceState.getDouble(EXTRA_COUPON_VALUE);
		}

	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.home_dashboard, container, false);
		// Binds the view fields here so that updateViews, first called from onResume, finds them
		// set.
		setViews(v);
		return v;
	}

	@Override
	public void onSaveInstanceState(final Bundle outstate) {
		super.onSaveInstanceState(outstate);
		outstate.putString(EXTRA_CURRENT_MONTH, currentMonthValue);
		outstate.putDouble(EXTRA_COUPON_VALUE, couponValue);
		outstate.putString(EXTRA_PREVIOUS_MONTH, previousMonthValue);
		outstate.putString(EXTRA_ANNUAL_SAVINGS, totalSavingsValue);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered before the refresh so the handler can receive the summary reply.
		DashboardFragmentServiceHandler.register();
		// Uses the non-forced summary intent, unlike onActivityCreated and resetRewards.
		refreshRewards(false);
		updateViews();

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		// Load the background fitted to the view and in RGB_565 to keep memory use low
		dashboardBackground = (ImageView) getView().findViewById(R.id.dashboard_background);
		Picasso.get().load(R.drawable.home_dashboard_background).noFade().fit().centerCrop()
				.config(Bitmap.Config.RGB_565).into(dashboardBackground);
	}

	@Override
	public void onPause() {
		super.onPause();
		// From here until the next onResume, rewards, refresh and feature events are not handled
		// by this fragment.
		DashboardFragmentServiceHandler.unregister();
	}

	/**
	 * Binds every view field and click listener for one inflated layout.
	 */
	private void setViews(final View v) {
		mPreferredStoreContainer = v.findViewById(R.id.home_dashboard_preferred_store_container);
		mDashboardContainer = v.findViewById(R.id.home_dashboard);
		mRewardsContainer = v.findViewById(R.id.dashboard_rewards);
		setPreferredStoreViews(v);
		setCurrentMonthViews(v);
		setPreviousMonthViews(v);
		setYearlySavingsViews(v);
		setCouponTotalViews(v);
	}

	private void setPreferredStoreViews(final View v) {
		mStoreName = (TextView) v.findViewById(R.id.home_dashboard_preferred_store_name);
		mStoreHours = (TextView) v.findViewById(R.id.home_dashboard_preferred_store_hours);
		mStoreDetails = (TextView) v.findViewById(R.id.home_dashboard_store_details);
		mStoreDetails.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Passes mCurrentStore as last set by updateViews.
				StoreLocatorHelper.displayStoreDetails(getActivity(), mCurrentStore, false, true,
						new AnalyticsEventInfo("home", 0), FRAGMENT_TAG);
			}
		});

		mChangeStore = (TextView) v.findViewById(R.id.home_dashboard_change_store);
		mChangeStore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				getActivity().startActivity(
						new Intent(getActivity(), StoreLocatorFragmentActivity.class));
			}
		});
	}

	private void setCurrentMonthViews(final View v) {
		mCurrentMonthValue = (TextView) v.findViewById(R.id.dashboard_current_month_value);
		mCurrentMonthLabel = (TextView) v.findViewById(R.id.dashboard_current_month_label);
		mCurrentMonthContainer = v.findViewById(R.id.dashboard_current_month);
		mCurrentMonthContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Uses the program number found by getCurrentMonthValue; it is null if no fuel
				// program has matched today.
				Intent intent = LoyaltyRewardsWebviewActivity
						.buildTransactionRewardsWebviewActivity(getActivity(),
								currentMonthProgramNumber);
				startActivity(intent);
			}
		});
	}

	private void setPreviousMonthViews(final View v) {
		mPreviousMonthValue = (TextView) v.findViewById(R.id.dashboard_previous_month_value);
		mPreviousMonthLabel = (TextView) v.findViewById(R.id.dashboard_previous_month_label);
		mPreviousMonthContainer = v.findViewById(R.id.dashboard_previous_month);
		mPreviousMonthContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Uses the program number found by getPreviousMonthValue, null until a match.
				Intent intent = LoyaltyRewardsWebviewActivity
						.buildTransactionRewardsWebviewActivity(getActivity(),
								previousMonthProgramNumber);
				startActivity(intent);
			}
		});

	}

	private void setYearlySavingsViews(final View v) {
		mYearlySavingsValue = (TextView) v.findViewById(R.id.dashboard_yearly_savings_value);
		mYearlySavingsLabel = (TextView) v.findViewById(R.id.dashboard_yearly_savings_label);
		mYearlySavingsContainer = v.findViewById(R.id.dashboard_yearly_savings);
	}

	private void setCouponTotalViews(final View v) {
		mCouponTotalValue = (TextView) v.findViewById(R.id.dashboard_coupon_total_value);
		mCouponTotalLabel = (TextView) v.findViewById(R.id.dashboard_coupon_total_label);
		mCouponValueContainer = v.findViewById(R.id.dashboard_coupon_total);
		mCouponValueContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				DeepLinkLauncher.launch(getActivity(), getTaltelinContext(), MY_COUPONS_URL, null);
			}
		});

	}

	private void updateViews() {
		// Loader and service callbacks can arrive after detach; without this guard the
		// getResources and context calls below would run with no activity.
		if (!isAdded()) {
			return;
		}

		// Signed-out users see the whole dashboard hidden and nothing else is updated.
		if (!getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
			mDashboardContainer.setVisibility(View.GONE);
			return;
		}

		mDashboardContainer.setVisibility(View.VISIBLE);

		mCurrentStore = getTaltelinContext().getComponent(StoreManagerComponent.class)
				.getPreferredStore();
		// The store section needs both a preferred store and its address.
		if ((mCurrentStore != null) && (mCurrentStore.getAddress() != null)) {
			mPreferredStoreContainer.setVisibility(View.VISIBLE);
			mStoreName.setText(AddressUtils.formatAsSingleLine(mCurrentStore.getAddress()));

			if (mStoreHours != null) {
				// Hours show only for a known banner, a non-null text and a status of "Open" or
				// "Closed" in any case; for example status "open" with text shows in the
				// storesOpen colour, while status "Unknown" clears and hides the view.
				if ((mCurrentStore.getBannerKey() != Banners.UNKNOWN.getBannerKey())
						&& (mCurrentStore.getStoreOpenStatus() != null)
						&& (mCurrentStore.getStoreOpenText() != null)
						&& ((mCurrentStore.getStoreOpenStatus().equalsIgnoreCase("Open")) || (mCurrentStore
								.getStoreOpenStatus().equalsIgnoreCase("Closed")))) {
					mStoreHours.setText(mCurrentStore.getStoreOpenText());
					mStoreHours.setVisibility(View.VISIBLE);
					if (mCurrentStore.getStoreOpenStatus().equalsIgnoreCase("Open")) {
						mStoreHours.setTextColor(getResources().getColor(R.color.storesOpen));
					} else {
						mStoreHours.setTextColor(getResources().getColor(R.color.storesClosed));
					}

				} else {
					mStoreHours.setText("");
					mStoreHours.setVisibility(View.GONE);
				}
			}
		} else {
			mPreferredStoreContainer.setVisibility(View.GONE);
		}

		// Returning here skips the coupon check, so the coupon tile keeps whatever visibility it
		// last had.
		if (!isRewardsEnabled()) {
			mRewardsContainer.setVisibility(View.GONE);
			return;
		}

		mRewardsContainer.setVisibility(View.VISIBLE);

		// Each value getter also updates its cached field and, for the months, the program number
		// used by the tile clicks.
		mCurrentMonthLabel.setText(getCurrentMonthLabel());
		mCurrentMonthValue.setText(getCurrentMonthValue());

		mPreviousMonthLabel.setText(getPreviousMonthLabel());
		mPreviousMonthValue.setText(getPreviousMonthValue());

		mYearlySavingsLabel.setText(getYearlySavingsLabel());
		mYearlySavingsValue.setText(getYearlySavingsValue());

		// keepCouponsOn is tested first, so once latched the feature flag is no longer consulted.
		if (keepCouponsOn
				|| (ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
						BootstrapFeatureWrapper.BootstrapFeature.PSC_COUPONS_FEATURE_ID))) {
			keepCouponsOn = true;
			mCouponValueContainer.setVisibility(View.VISIBLE);
			mCouponTotalValue.setText(getCouponTotalValue());
		} else {
			mCouponValueContainer.setVisibility(View.GONE);
		}

	}

	private String getCurrentMonthLabel() {
		// Locale.US fixes the month to an English abbreviation whatever the device locale, giving
		// labels like "Mar Fuel Points".
		String month = Calendar.getInstance().getDisplayName(Calendar.MONTH, Calendar.SHORT,
				Locale.US);

		return month + " " + "Fuel Points";
	}

	private String getPreviousMonthLabel() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add carries into the year, so in January this yields "Dec".
		calendar.add(Calendar.MONTH, -1);
		String month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US);
		return month + " " + "Fuel Points";
	}

    /**
     * Getter for the "Year" string in the savings label.
     *
     * @return - Total <year> Savings, where <year is the current year.
     */
	public String getYearlySavingsLabel() {
		// The year comes from the device clock at call time.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		return "Total " + String.valueOf(year) + " Savings";
	}

	/**
	 * Returns the balance of the first Fuel program whose earn window strictly contains the
	 * current moment; before and after are strict, so a program starting exactly now does not
	 * match.
	 */
	private String getCurrentMonthValue() {

		if (rewardsPrograms != null) {
			for (RewardsProgram item : rewardsPrograms) {
				if (item.getCategoryName().equalsIgnoreCase(CATEGORY_FUEL)) {

					Date currentDate = Calendar.getInstance().getTime();
					if (item.getEarnStartDate().before(currentDate) && item.getEarnEndDate().after(currentDate)) {

						currentMonthProgramNumber = item.getProgramNumber();
						currentMonthValue = item.getBalance();
						return currentMonthValue;
					}

				}
			}
		}
		return currentMonthValue;
	}

	private String getPreviousMonthValue() {
		if (rewardsPrograms != null) {

			for (RewardsProgram item : rewardsPrograms) {
				if (item.getCategoryName().equalsIgnoreCase(CATEGORY_FUEL)) {
					// The reference is this moment one month back, so a call on the 15th matches
					// the program whose window contains the 15th of the previous month.
					Calendar cal = Calendar.getInstance();
					cal.add(Calendar.MONTH, -1);
					Date previousMonthDate = cal.getTime();

					if (item.getEarnStartDate().before(previousMonthDate) && item.getEarnEndDate().after(previousMonthDate)){
						previousMonthProgramNumber = item.getProgramNumber();
						previousMonthValue = item.getBalance();
						return previousMonthValue;
					}
				}
			}
		}
		return previousMonthValue;
	}

	/**
	 * Takes the first Annual Savings entry with no date check.
	 */
	private String getYearlySavingsValue() {
		if (rewardsPrograms != null) {
			for (RewardsProgram item : rewardsPrograms) {
				if (item.getCategoryName().equalsIgnoreCase(CATEGORY_ANNUAL_SAVINGS)) {

					totalSavingsValue = item.getBalance();
					return totalSavingsValue;
				}

			}
		}
		return totalSavingsValue;
	}

	private String getCouponTotalValue() {
		// Formats with the default locale; the width 3 is below any result, so 5.5 gives "$5.50"
		// with no padding.
		return String.format("$%3.2f", couponValue);
	}

	/**
	 * Registered in onResume and unregistered in onPause; each annotated method runs on the UI
	 * thread.
	 */
	private ServiceEventHandler DashboardFragmentServiceHandler = new ServiceEventHandler() {

		@HandleService(RunOnUiThread = true)
		public void handleRewardsServiceEvent(RewardsServiceEvent event) {
			// Error events are dropped unless the message is a technical-difficulties one, which
			// falls through to the type check below.
			if (event.getType() == ServiceEvent.ServiceResponseType.Error
					&& !ExceptionHandlerUtil.responseIsTechnicalDifficultiesMessage(event
							.getError().getErrorMessage())) {
				return;
			}

			if (event.getRewardsServiceType() == RewardsServiceEvent.RewardsServiceType.Summary) {
				// A Summary event carries a Bundle with the program list under "ACTION_SUMMARY".
				Bundle bundle = (Bundle) event.getData();
				ArrayList<RewardsProgram> programs = bundle
						.getParcelableArrayList("ACTION_SUMMARY");

				updateProgramList(programs);
			}
		}

		@HandleService(RunOnUiThread = true)
		public void handleGeneralRefreshServiceEvent(ApplicationActionService.GeneralRefreshServiceEvent event) {
			// A general refresh reloads the coupon total and discards cached rewards before
			// requesting a forced summary.
			getLoaderManager().restartLoader(0, null, DashboardFragment.this);
			resetRewards();

		}

		@HandleService(RunOnUiThread = true)
		public void handleBootstrapFeaturesServiceEvent(BootstrapFeaturesIntentService.BootstrapFeaturesServiceEvent event) {
			// Feature flags decide the visibility of the rewards and coupon tiles, so a flag
			// update re-runs updateViews.
			updateViews();

		}
	};

	private void updateProgramList(ArrayList<RewardsProgram> programs) {

		// Replaces the list wholesale; updateViews then re-derives every tile value from it.
		rewardsPrograms = programs;
		updateViews();
	}

	private void resetRewards() {
		// Tiles fall back to defaults until the forced summary returns; couponValue and the
		// program numbers are kept.
		rewardsPrograms = null;

		currentMonthValue = REWARDS_POINTS_DEFAULT;
		previousMonthValue = REWARDS_POINTS_DEFAULT;
		totalSavingsValue = ANNUAL_SAVINGS_DEFAULT;

		refreshRewards(true);
	}

	private void refreshRewards(final boolean isForced) {
		// Nothing is requested while rewards are disabled, so after a reset the defaults stay
		// shown.
		if (isRewardsEnabled()) {
			Intent intent = null;
			if (isForced) {
				intent = RewardsIntentService.buildSummaryForceIntent(getActivity(),
						getTaltelinContext().getComponent(FakeHandler.class));
			} else {
				intent = RewardsIntentService.buildSummaryIntent(getActivity(),
						getTaltelinContext().getComponent(FakeHandler.class));
			}
			getActivity().startService(intent);
		}
	}

	/**
	 * Method to run when authentication has changed.
	 */
	public void onAuthenticationChanged() {
		// Clears rewards state and requests a fresh summary for the new user.
		resetRewards();
	}

	/**
	 * Checks to see if rewards has been enabled. Rewards are active when the
	 * user is authenticated with a shopper card and the dashboard feature is
	 * enabled.
	 * 
	 * @return true if rewards are enabled, false if not.
	 */
	public boolean isRewardsEnabled() {
		return CustomerProfileUtil.isAuthenticatedWithShopperCard(getTaltelinContext())
				&& ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
						BootstrapFeatureWrapper.BootstrapFeature.DASHBOARD_FEATURE_ID);
	}

	@Override
	public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {

		// Queries the coupons total URI with no projection, selection or sort order.
		return new CursorLoader(getActivity(), CouponContentUri.CONTENT_URI_COUPONS_TOTAL_VALUE,
				null, null, null, null);

	}

	@Override
	public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {

		// Reads only the first row's first column; an empty cursor leaves couponValue as it was
		// but the views still refresh.
		if (data.moveToFirst() && (data.getColumnCount() > 0)) {
			couponValue = data.getDouble(0);
		}
		updateViews();

	}

	@Override
	public void onLoaderReset(final Loader<Cursor> loader) {
	}

	@Override
	public TaltelinContext getTaltelinContext() {
		// The application context must implement TaltelinContextProvider, otherwise this cast
		// throws.
		return ((TaltelinContextProvider) getContext().getApplicationContext()).getTaltelinContext();
	}
}
