/*
 * Hosts the community rewards screen and decides on each start whether to show it or hand off to
 * the login screen with request code 1. For a signed-in user it keeps one rewards fragment under
 * the tag "Primary". When that fragment is new, it shows a progress dialog and starts an intent
 * service with a handler whose listener reports back. A successful result either shows a no-card
 * dialog or passes the returned list to the fragment, an error shows the message, and the
 * after-handle callback hides the progress dialog. A login result of 1 closes this activity.
 */
package com.taltelin.mobile.community_rewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.Toast;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.ProgressDialogFragment;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.UnauthenticatedFragmentActivity;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.banner.Banners;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.user.service.CommunityRewardsIntentService;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;

/**
 * Activity that hosts the community rewards fragment, loads the rewards data for an authenticated user and sends
 * unauthenticated users to the login screen.
 */
public class ProfileCommunityRewardsFragmentActivity extends AbstractMenuFragmentActivity
		implements ProfileCommunityRewardsFragment.ProfileCommunityRewardsFragmentHost {

	/**
	 * Logging tag.
	 */
	private static final String LOG_TAG = ProfileCommunityRewardsFragmentActivity.class.getSimpleName();

	/**
	 * The fragment to delegate work to.
	 */
	ProfileCommunityRewardsFragment fragment;

    /**
     * Build intent for the activity.
     *
     * @param context Context
     * @return Intent
     */
    public static Intent build(Context context) {
        // The intent carries no extras, because the activity checks sign-in and loads its data
        // itself in onStart.
        return new Intent(context, ProfileCommunityRewardsFragmentActivity.class);
    }



	/**
	 * onStart runs on every return to the foreground, so the sign-in check repeats each time,
	 * including after coming back from the login screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// If not logged in => go to login activity
		final TaltelinUserManagerComponent userManager = getTaltelinContext().getComponent(TaltelinUserManagerComponent.class);

		// Returning here, before any fragment work, means a signed-out user never starts the
		// rewards request.
		if (!userManager.isAuthenticated()) {
			navigateToLoginActivity();
			return;
		}

		setTitle(R.string.profile_community_rewards);

        replaceDrawerIconWithBackButton();
		hideBottomNavigation();

        // An existing fragment under "Primary", for example after a configuration change, is
        // reused without reloading, so the progress dialog and the service call happen only when a
        // new fragment is created.
        fragment = (ProfileCommunityRewardsFragment) FragmentHelper.getFragmentByTag(this, "Primary");
        if (fragment == null) {
            fragment = ProfileCommunityRewardsFragment.newInstance();
		    FragmentHelper.replaceFragmentInActivity(this, fragment, "Primary");
			showProgressDialog(R.string.profile_community_rewards_loading);
            getRewardsData();
        }
	}

    /**
     * Navigate to Login Activity and provide the proper login text and titles according to retailer.
     */
    private void navigateToLoginActivity() {

        final Banners banner = Banners.fromKey(getTaltelinContext().getBanner().getBannerKey());
        int titleResId;
        int loginTextResId;

        // Only the SMITHS banner gets the donation program title and login text; every other
        // banner, and any key fromKey maps to something else, gets the community rewards wording.
        if (banner == Banners.SMITHS) {
            titleResId = R.string.action_bar_donation_program_description;
            loginTextResId = R.string.donation_program_please_login_text;
        } else {
            titleResId = R.string.action_bar_community_rewards_description;
            loginTextResId = R.string.community_rewards_please_login_text;
        }

        // Removing the rewards fragment means that when this activity starts again after login,
        // onStart finds nothing under "Primary" and creates and loads a fresh one.
        FragmentHelper.removeFragmentsByTag(this, "Primary");

		// Request code 1 is the one onActivityResult checks for; this class is passed so the login
		// screen is given this activity's class.
		startActivityForResult(UnauthenticatedFragmentActivity.buildUnauthenticatedFragmentActivity(this, loginTextResId,
				titleResId, ApplicationNavigationFactory.getApplicationNavigationItemById(39), getClass(), 
                        "community rewards", "Community Rewards")
				, 1);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The home button, shown as a back arrow by replaceDrawerIconWithBackButton, goes straight
		// to the superclass back handling, so the finish call in this class's onBackPressed is not
		// reached on this path.
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Helper method for showing the progress dialog.
	 */
	private void showProgressDialog(final int message) {
		// The dialog is added under the tag "ProgressDialog" so hideProgressDialog can find it
		// later by that tag; the lambda ignores its argument.
		ProgressDialogFragment.buildProgressDialogFragment(message, di -> {}).show(getSupportFragmentManager(),
				"ProgressDialog");
	}

	/**
	 * Helper method for hiding the progress dialog.
	 */
	private void hideProgressDialog() {
		// Looking the dialog up by tag instead of keeping a reference still finds a dialog
		// fragment the manager has recreated; when none is shown the lookup gives null and nothing
		// is dismissed.
		final Fragment progressFragment = getSupportFragmentManager().findFragmentByTag("ProgressDialog");
		if (progressFragment != null) {
			((ProgressDialogFragment) progressFragment).dismiss();
		}
	}

    /**
     * Queues up the retrieval of the rewards data.
     */
    private void getRewardsData() {
        // The handler is registered under the name "getCommunityRewardsData" with a new
        // CommunityRewardsListener; startService returns at once and the result arrives later
        // through that listener.
        startService(CommunityRewardsIntentService.buildGetCommunityRewardsIntent(this,
                super.getHandlerManager().getServiceHandler("getCommunityRewardsData",
                        new CommunityRewardsListener())));
    }

    /**
     * The listener for the call to get rewards data.
     */
    private class CommunityRewardsListener
            implements ServiceHandlerListener<ProfileCommunityRewardsFragmentActivity> {


        @Override
        public void onSuccess(final ProfileCommunityRewardsFragmentActivity context,
                              final Bundle callbackResultData) {
            Log.v(LOG_TAG, "rewards successful");
            onRewardsSuccess(context, callbackResultData);
        }

        @Override
        public void onError(final ProfileCommunityRewardsFragmentActivity context,
                            final String errorMessage) {
            Log.v(LOG_TAG, "comm rewards error");
            displayErrorMessage(errorMessage);
        }


        @Override
        public void onAfterHandleMessage(final ProfileCommunityRewardsFragmentActivity arg0, final Bundle arg1) {
            Log.v(LOG_TAG, "comm rewards complete");
            // The activity passed in as arg0, not the outer instance, hides the progress dialog
            // once the message has been handled.
            arg0.onRewardsLoadingComplete();
        }

    }

    /**
     * Method to handle the completion of the rewards data response.
     *
     * @param context The activity calling the Service.
     * @param callbackResultData The data returned from the service.
     */
    private void onRewardsSuccess(final ProfileCommunityRewardsFragmentActivity context,
                                  final Bundle callbackResultData) {
        // Only the presence of the "communityRewardsNoCard" key is checked, not its value; in that
        // case the fragment is left unchanged.
        if (callbackResultData.containsKey("communityRewardsNoCard")) {
            displayNoCardDialog(context);
        }
        else {
            // The fragment is looked up again by tag rather than through the field, so the data
            // reaches the instance attached now; if none is found, or it has another type, the
            // result is dropped.
            Fragment fragment = FragmentHelper.getFragmentByTag(context, "Primary");
            if (fragment != null && fragment instanceof ProfileCommunityRewardsFragment) {
                final ArrayList rewardsReturnData = callbackResultData
                        .getParcelableArrayList("communityRewards");
                // A missing "communityRewards" list means nothing is populated and no analytics
                // event is logged.
                if (rewardsReturnData != null) {
                    Log.v(LOG_TAG, rewardsReturnData.toString());
                    ProfileCommunityRewardsFragment profileCommunityRewardsFragment
                        = (ProfileCommunityRewardsFragment) fragment;
                    profileCommunityRewardsFragment.populateRewardsData(rewardsReturnData);
                    profileCommunityRewardsFragment.logCommunityRewardsAnalytics();
                }
            }
        }
    }

    /**
     * Shared method for displaying error messages for all remote calls from this class.
     *
     * @param errorMessage The error message to display.
     */
    private void displayErrorMessage(final String errorMessage) {
        GUIUtil.displayMessage(ProfileCommunityRewardsFragmentActivity.this, errorMessage);
    }

    private void displayNoCardDialog(final Activity activity) {
        // The add-card message is adapted to the current banner before it is shown.
        String message = BannerizeHelper.bannerize(getApplicationContext(), R.string.profile_community_rewards_add_card,
                getTaltelinContext());

        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // With a null listener, the OK button only dismisses the dialog.
        builder.setPositiveButton(R.string.common_ok_caps, null);

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Hides the progress dialog once the rewards request has completed.
     */
    private void onRewardsLoadingComplete() {
        hideProgressDialog();
    }

    @Override
    @NonNull
    public ApplicationNavigationItem getNavigationMenuSelection() {
        // Item id 18 is the navigation entry reported as this screen's menu selection.
        return ApplicationNavigationFactory
                .getApplicationNavigationItemById(18);
    }

	@Override
	protected int getLayoutId() {
		return R.layout.menu_fragment_container;
	}

	@Override
	public void onSignupLinkClicked(final String url) {
		// startActivity throws ActivityNotFoundException when no installed app can open the URL;
		// that case is caught and a long toast is shown.
		try {
			final Intent browserIntent = IntentUtil.buildIntentForOpeningWebpage(url);

			startActivity(browserIntent);
		} catch (final ActivityNotFoundException anfe) {
			Toast.makeText(ProfileCommunityRewardsFragmentActivity.this,
					"No application can handle this request, please install a webbrowser", Toast.LENGTH_LONG).show();
			anfe.printStackTrace();
		}
	}

	@Override
	public void setTitleAccordingToNavigation(int titleId) {
		setTitle(titleId);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Calling finish after the default handling makes sure the activity closes even when that
		// handling only pops a fragment back stack entry.
		this.finish();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			// Result code 1 from the login screen closes this activity; any other result does
			// nothing here, and onStart then repeats the sign-in check.
			case 1:
				onBackPressed();
				break;
			}
			break;
		}

		// The superclass gets every result, including request code 1, after this activity's own
		// handling.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
