/*
 * Hosts the e-mail subscription preferences fragment and receives its host callbacks. onCreate
 * injects the coupon repository, sets the title, and installs a ProfileSubscriptionsFragment under
 * "Primary" unless one already exists. It then swaps the drawer icon for a back button, hides the
 * bottom navigation and posts a communications-update analytics event. The fragment calls back
 * through updateProfile, forceCouponCacheRefresh and onSubscriptionsUpdated to refresh the
 * profile, refresh coupons and leave the screen.
 */
package com.taltelin.mobile.myaccount.profile_subscriptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.myaccount.CommunicationsUpdateEvent;
import com.taltelin.mobile.couponsreformation.repository.CouponRepository;
import com.taltelin.mobile.digitalcoupons.dagger.CouponComponentProvider;

import javax.inject.Inject;

/**
 * Activity hosting the e-mail subscription preferences
 */
public class EmailSubscriptionsActivity extends AbstractMenuFragmentActivity implements ProfileSubscriptionsFragment.ProfileSubscriptionsFragmentHost {

	/**
	 * Package-private, so the member injector in this package can assign it. It stays null until
	 * the inject call in onCreate, so forceCouponCacheRefresh depends on onCreate having run.
	 */
	@Inject CouponRepository couponRepository;

	/**
	 * Builds the intent that opens this activity
	 * @param context used for building
	 * @return Intent for EmailSubscriptionsActivity
	 */
	public static Intent buildIntentForEmailSubscriptions(Context context) {
		return new Intent(context, EmailSubscriptionsActivity.class);
	}


	/**
	 * Sets up the subscriptions screen and posts the analytics event
	 * @param savedInstanceState previously saved state
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CouponComponentProvider.INSTANCE.getComponent().inject(this);
		setTitle(R.string.action_bar_settings_subscriptions);
		setFragmentForEmailSubscriptions();
		replaceDrawerIconWithBackButton();
		hideBottomNavigation();
		// Posted on every onCreate, including when the activity is recreated after a configuration
		// change.
		new CommunicationsUpdateEvent(getTaltelinContext(), "my account", "app:settings:account", "email preferences").post();
	}

	private void setFragmentForEmailSubscriptions() {
		// The null check keeps a fragment that was restored after recreation instead of replacing
		// it, so its state survives.
		if (FragmentHelper.getFragmentByTag(this, "Primary") == null) {
			FragmentHelper.replaceFragmentInActivity(this, new ProfileSubscriptionsFragment(), "Primary");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.menu_fragment_container_toolbar;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@NonNull
	@Override
	public ApplicationNavigationItem getNavigationMenuSelection() {
		return ApplicationNavigationFactory.getApplicationNavigationItemById(18);
	}

	@Override
	public void updateProfile() {
		refreshUserProfile();
	}

	@Override
	public void forceCouponCacheRefresh() {
		couponRepository.refreshCoupons(true);
	}

	@Override
	public void onSubscriptionsUpdated(Fragment fragment) {
		// Saving subscriptions closes this screen through the normal back path; the fragment
		// argument is not used.
		onBackPressed();
	}
}
