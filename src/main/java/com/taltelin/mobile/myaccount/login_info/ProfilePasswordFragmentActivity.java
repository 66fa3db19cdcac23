/*
 * Hosts the password fragment and runs the password change. onPasswordChangePressed takes the
 * email from the cached profile, starts CustomerProfileIntentService's password intent with a
 * handler registered as "PASSWORD_CHANGE", and shows a progress dialog; if no profile is cached,
 * nothing is sent. PostPasswordListener routes a handled reply by its "success" flag, sends
 * handler errors to a toast, and closes the dialog in onAfterHandleMessage. A successful change
 * resets the fragment, shows a confirmation, posts an analytics event and finishes the activity. A
 * refused change resets the fragment and shows the reason, leaving the screen open.
 */
package com.taltelin.mobile.myaccount.login_info;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.ProgressDialogFragment;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.myaccount.AccountUpdateEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.customer.profile.model.CustomerProfile;
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.util.app.GUIUtil;

/**
 * Implements ProfilePasswordHost, which ProfilePasswordFragment.onAttach requires of its activity.
 */
public class ProfilePasswordFragmentActivity extends AbstractMenuFragmentActivity implements
		ProfilePasswordFragment.ProfilePasswordHost {

	public static final String LOG_TAG = "ProfilePasswordFragmentActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceDrawerIconWithBackButton();
		hideBottomNavigation();

		// The fragment is added only on first creation, so a restored "Primary" fragment is kept
		// after recreation.
		if (savedInstanceState == null) {
			FragmentHelper.replaceFragmentInActivity(this,
					new ProfilePasswordFragment(),
					"Primary");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The title is set again each time the activity resumes.
		setTitle(R.string.action_bar_profile_password);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar Up button gets the same abandonment event and back behaviour as the hardware
		// back button.
		if (item.getItemId() == android.R.id.home) {
			handleBackPressedAction();
			super.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);

	}

	@NonNull
	@Override
	public ApplicationNavigationItem getNavigationMenuSelection() {
		return ApplicationNavigationFactory
				.getApplicationNavigationItemById(18);
	}

	/**
	 * Callback for when the service returns success during a password change
	 */
	public void onSuccessfulPasswordChange() {
		// The cast depends on "Primary" holding the ProfilePasswordFragment that onCreate placed
		// there.
		ProfilePasswordFragment fragment = (ProfilePasswordFragment) FragmentHelper
				.getCurrentFragment(ProfilePasswordFragmentActivity.this,
						"Primary");
		// The fragment is reset before the activity finishes.
		fragment.onPasswordChangeRequestFinished();

		GUIUtil.displayMessage(this, R.string.profile_password_saved);

		AccountUpdateEvent event = new AccountUpdateEvent(getTaltelinContext(),
				"account summary",
				"app:settings:change-password",
				"account information");
		event.post();

		finish();
	}

	/**
	 * Callback for when the service returns failure while updating the
	 * password. A user facing message indicating the problem will be displayed.
	 * 
	 * @param reason
	 *            The failure message from the service.
	 */
	public void onUnsuccessfulPasswordChange(String reason) {
		ProfilePasswordFragment fragment = (ProfilePasswordFragment) FragmentHelper
				.getCurrentFragment(ProfilePasswordFragmentActivity.this,
						"Primary");
		// The confirmation is cleared and save disabled, but the activity stays open so the user
		// can try again.
		fragment.onPasswordChangeRequestFinished();
		ErrorMessenger.from(getTaltelinContext()).showToast(this, reason, analyticsFeatureName,
                analyticsPageName,
                ErrorEventConstants.PROFILE, 1, "");
	}

	/**
	 * Error from service change password attempt
	 * 
	 * @param error
	 *            the problem description
	 */
	public void onPasswordChangeError(String error) {
		// Handles a failed service call. Unlike a refused change, the fragment's fields are left
		// as they are.
		ErrorMessenger.from(getTaltelinContext()).showToast(this, error,
				"account summary",
				"app:settings:change-password",
				ErrorEventConstants.PROFILE,
				1,
				"account summary-change password");
	}

	/**
	 * Completion from services change password attempt
	 */
	public void onPasswordChangeAttemptComplete() {
		// Called from onAfterHandleMessage to close the dialog, whatever the outcome was.
		hideProgressDialog();
	}

	@Override
	public void onPasswordChangePressed(String currentPassword, String newPassword) {
		// The stored profile's email address identifies the account whose
		// password is changed
		CustomerProfile customerProfile = CustomerProfileUtil
				.getCustomerProfile(getTaltelinContext());

		// With no cached profile there is no email to send, so no request is made and no dialog is
		// shown.
		if (customerProfile != null) {
			String email = customerProfile.getEmailAddress();
			// The service gets the account email with both passwords. The handler registered as
			// "PASSWORD_CHANGE" forwards its reply to PostPasswordListener.
			Intent saveEmail = CustomerProfileIntentService
					.buildPostPasswordIntent(this, super.getHandlerManager()
							.getServiceHandler("PASSWORD_CHANGE",
									new PostPasswordListener()), email,
							currentPassword, newPassword);
			startService(saveEmail);
			// The dialog is shown with tag "password", which hideProgressDialog uses to find it.
			showProgressDialog(R.string.profile_password_saving);
		}

	}

	private void showProgressDialog(int messageId) {
		DialogFragment progressDialog = ProgressDialogFragment
				.buildProgressDialogFragment(messageId,
						new DialogInterface.OnDismissListener() {

							@Override
							public void onDismiss(DialogInterface dialog) {
							}
						});
		progressDialog.show(getSupportFragmentManager(),
				"password");
	}

	private void hideProgressDialog() {
		ProgressDialogFragment loadingDialog = (ProgressDialogFragment) getSupportFragmentManager()
				.findFragmentByTag("password");
		// Nothing is dismissed when no dialog with the tag "password" is currently shown.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * The listener that will handle the response from the password post action
	 * 
	 */
	private static class PostPasswordListener implements
			ServiceHandlerListener<ProfilePasswordFragmentActivity> {

		@Override
		public void onSuccess(
				ProfilePasswordFragmentActivity fragmentActivity, Bundle result) {
			// If this succeeded run this, otherwise run the other function.
			if (result.getBoolean("success")) {
				fragmentActivity.onSuccessfulPasswordChange();
			} else {
				String reason = result
						.getString("reason");
				fragmentActivity.onUnsuccessfulPasswordChange(reason);
			}

		}

		@Override
		public void onError(ProfilePasswordFragmentActivity fragmentActivity,
				String error) {
			// Handler-level errors are routed apart from a reply that carries success = false.
			fragmentActivity.onPasswordChangeError(error);
		}

		@Override
		public void onAfterHandleMessage(
				ProfilePasswordFragmentActivity fragmentActivity, Bundle message) {
			// Runs for a handled reply and closes the progress dialog.
			fragmentActivity.onPasswordChangeAttemptComplete();
		}
	}

	@Override
	public void onBackPressed() {
		// The fragment's event is posted before super.onBackPressed, while the fragment can still
		// be found.
		handleBackPressedAction();
		super.onBackPressed();
	}

	private void handleBackPressedAction() {
		Fragment currentFragment = FragmentHelper.getCurrentFragment(
				ProfilePasswordFragmentActivity.this,
				"Primary");
		if (currentFragment != null
				&& currentFragment instanceof ProfilePasswordFragment) {
			((ProfilePasswordFragment) currentFragment).onBackPressedAction();
		}
	}

	@Override
	protected int getLayoutId() {
		// The same toolbar container layout that the email screen uses.
		return R.layout.menu_fragment_container_toolbar;
	}
}
