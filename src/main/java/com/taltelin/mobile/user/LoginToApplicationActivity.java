/*
 * Hosts the login fragment, reacts to its callbacks and builds intents that open the login,
 * welcome or registration screens. On a fresh start it adds the fragment, may show a
 * password-changed dialog and may post a sign-in view event. After that, the fragment calls
 * notifyUserLogin, onCreateAccountTapped or onPreferredStoreRedirect, which start services, other
 * activities and analytics. Registration results arrive in onActivityResult, which only flags a
 * failed automatic sign-in so the alert can be shown later in onResumeFragments. Extras such as
 * the breadcrumb class and the analytics names travel from IntentBuilder through the launching
 * intent to these callbacks.
 */
package com.taltelin.mobile.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.taltelin.fragments.common.AbstractMenuFragmentActivity;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory;
import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.shoppinglist.ShoppingListSignInEvent;
import com.taltelin.mobile.analytics.events.signin.SignInOutViewEvent;
import com.taltelin.mobile.analyticsmanager.AnalyticsManager;
import com.taltelin.mobile.analyticsmanager.Floodlight;
import com.taltelin.mobile.analyticsmanager.FloodlightCampaignParams;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.cache.BootstrapFeatureCache;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity;
import com.taltelin.mobile.domain.UserPreferences;
import com.taltelin.mobile.registration.RegistrationActivity;
import com.taltelin.mobile.registration.RegistrationAnalyticsUtil;
import com.taltelin.mobile.registrationnew.NewRegistrationActivity;
import com.taltelin.mobile.service.ApplicationActionService;
import com.taltelin.mobile.shoppinglist.single_list.view.ShoppingListActivity;
import com.taltelin.mobile.user.pid.UserPidComponent;
import com.taltelin.mobile.user.registration.PreferredStorePickerActivity;
import com.taltelin.mobile.util.app.EmptyDialogOnClickListener;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.welcome.WelcomeActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * Activity that contains <code>LoginFragment</code>.
 */
public class LoginToApplicationActivity extends
		AbstractMenuFragmentActivity implements
		LoginFragment.LoginFragmentHost {

	/**
	 * Bit to indicate in the <code>Intent</code> that
	 * a user's authorization has been revoked and they need to log in again.
	 */
	public static final String EXTRA_RE_AUTH_REQUEST = "RE-AUTHORIZATION-REQUEST";

	/**
	 * Extra for the referrer of this activity.
	 */
	public static final String EXTRA_REFERRER = "EXTRA_REFERRER";

	/**
	 * The <code>Action</code> for starting this activity for a result.
	 */
	public static final String ACTION_FOR_RESULT = "Login.ActionForResult";

	/**
	 * Request code for login.
	 */
	public static final int LOGIN_REQUEST_CODE = 1;

	private static final String LOG_TAG = "LoginToApplicationActivity";

	/**
	 * Carries an automatic sign-in failure from onActivityResult, which runs before the fragments
	 * resume, to onResumeFragments, which shows the alert and resets the flag to false so the
	 * alert appears only once.
	 */
	private boolean shouldShowAutoLoginFailedDialog = false;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs only on a fresh start. After recreation the fragment manager restores the login
		// fragment and any dialog it was showing, so adding them again would duplicate them and
		// post the view event a second time.
		if (savedInstanceState == null) {
			Intent intent = getIntent();

			FragmentHelper.addFragmentToActivity(this, new LoginFragment.Builder(intent).create(), "Primary");

			boolean loginRequest =
					intent.getBooleanExtra(EXTRA_RE_AUTH_REQUEST, false);
			if (loginRequest) {
				// Removing the extra makes the re-authorization request count once on this intent;
				// the dialog is shown with an empty tag.
				intent.removeExtra(EXTRA_RE_AUTH_REQUEST);
				PasswordChangedDialog dialog = new PasswordChangedDialog();
				dialog.show(getSupportFragmentManager(), "");
			}

			// Both analytics names must be present; IntentBuilder.withAnalyticsDetails puts them
			// in together.
			if (intent.hasExtra("EXTRA_ANALYTICS_COMPONENT_NAME")
					&& intent.hasExtra("EXTRA_ANALYTICS_PAGE_NAME")) {
				new SignInOutViewEvent(getTaltelinContext(),
						"sign-in-start",
						"sign in",
						intent.getStringExtra("EXTRA_ANALYTICS_COMPONENT_NAME"),
						intent.getStringExtra("EXTRA_ANALYTICS_PAGE_NAME"))
						.post();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hidden on every resume, not just at creation, so the bottom navigation stays hidden when
		// the user comes back from registration.
		hideBottomNavigation();
	}

	@NonNull
	@Override
	public ApplicationNavigationItem getNavigationMenuSelection() {
		return ApplicationNavigationFactory.getApplicationNavigationItemById(18);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only results from the registration flow, whose request code both
		// onCreateAccountTapped and startNewUserRegistrationFlow use. A cancelled registration
		// also closes this screen, so the user goes back past login.
		if (requestCode == RegistrationActivity.REQUEST_CODE_REGISTRATION_FLOW) {
			if (resultCode == Activity.RESULT_CANCELED) {
				finish();
			}

			if (resultCode == RegistrationActivity.RESULT_CODE_SIGN_IN_FAILED) {
				// The dialog is shown once the fragments resume.
				shouldShowAutoLoginFailedDialog = true;
			}
		}
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		if (shouldShowAutoLoginFailedDialog) {
			shouldShowAutoLoginFailedDialog = false;
			// Shows an alert with only an OK button; its message is passed through BannerizeHelper
			// with the current context.
			AlertDialogFragment.alertDialogFragment(
					getString(R.string.common_ok),
					BannerizeHelper.bannerize(
							getString(R.string.registration_programmatic_sign_in_failure_message),
							getTaltelinContext())
			).build().showDialogInActivity(this);
		}
	}

	/**
	 * Runs after the fragment reports a successful sign-in, and the order of its steps matters.
	 * The bootstrap feature cache is expired before the no-cache refresh, so the feature flags are
	 * fetched again for the signed-in user. The PID is marked linked before the floodlight reads
	 * it. RESULT_OK is set before any redirect, so a caller that used startActivityForResult sees
	 * success, and the activity finishes last.
	 */
	@Override
	public void notifyUserLogin() {

		startService(ApplicationActionService.buildSigninIntent(this));

		BootstrapFeatureCache.getInstance()
				.expireCache(getTaltelinContext());

		getTaltelinContext().getComponent(UserPidComponent.class).setIsPidLinked();

		Log.v(LOG_TAG, "notifyUserLogin invoking refreshBootstrapServiceNoCache");

		refreshBootstrapServiceNoCache();

		if (getTaltelinContext().getComponent(CrashlyticsConfigComponent.class)
				.isUsingCrashlytics()) {
			Answers.getInstance().logLogin(new LoginEvent()
					.putSuccess(true));
		}

		setResult(RESULT_OK);
		// if we came to the login page from a breadcrumb,
		// return now that we've logged in
		if (super.hasReturnToFeatureBreadCrumb() &&
				!ACTION_FOR_RESULT.equals(getIntent().getAction())) {

			// The breadcrumb redirect is skipped when the activity was started with
			// ACTION_FOR_RESULT, because that caller gets RESULT_OK back instead.
			try {
				// The breadcrumb holds a class name, and reflection turns it back into an activity
				// class. An unknown name is only logged at debug level, and login still finishes.
				Class<?> returnClass = Class
						.forName(getReturnToFeatureClassName());

				Intent intent = generateIntentFromFeatureClass(returnClass);

				// CLEAR_TOP together with SINGLE_TOP brings back an existing instance of the
				// feature activity in the task and removes this activity and any above it, instead
				// of stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);

				startActivity(intent);

			} catch (ClassNotFoundException e) {
				Log.d(LOG_TAG, "unknown breadcrumb class: "
						+ getReturnToFeatureClassName(), e);
			}
		}

		// The login floodlight is sent only when the DOUBLE_CLICK bootstrap feature is on; u1
		// carries the banner key and u6 the user's PID.
		if (ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
				BootstrapFeatureWrapper.BootstrapFeature.DOUBLE_CLICK)) {
			Floodlight floodlight = new Floodlight(FloodlightCampaignParams.LOGIN_TAG);
			floodlight.setU1(getTaltelinContext().getBanner().getBannerKey());
			floodlight.setU6(getTaltelinContext().getComponent(UserPidComponent.class).getPid());
			getTaltelinContext().getComponent(AnalyticsManager.class)
					.sendDoubleClick(floodlight);
		}

		finish();
	}

	@Override
	public void signOutOnProfileFailed() {
		UserPreferences.signout(getTaltelinContext());
	}

	/**
	 * Picks a registration screen from the breadcrumb extra. A coupons-tab breadcrumb opens
	 * NewRegistrationActivity with the return-to-coupons flag, and any other breadcrumb, empty
	 * ones included, starts the new-user flow for a result. With no extras neither branch runs.
	 * After that, in every case, it posts the step-one analytics event and starts
	 * RegistrationActivity for a result with the same request code.
	 */
	@Override
	public void onCreateAccountTapped() {
		if (getIntent().getExtras() != null) {
			String breadCrumbClass = getIntent().getExtras().getString(
					"EXTRA_BREADCRUMB");
			// isNotEmpty rules out a null breadcrumb before equals is called on it.
			if (StringUtils.isNotEmpty(breadCrumbClass) &&
					breadCrumbClass.equals(CouponsTabActivity.class.getName())) {
				startActivity(new NewRegistrationActivity.IntentBuilder(
						getTaltelinContext()).withReturnToCouponsFlag().create());
			} else {
				startNewUserRegistrationFlow();
			}
		}

		RegistrationAnalyticsUtil.registrationAnalyticCaseOpenRegistrationStep1(
				getTaltelinContext(),
				"signin").post();
		startActivityForResult(RegistrationActivity.buildIntent(this, getTaltelinContext()), RegistrationActivity.REQUEST_CODE_REGISTRATION_FLOW);
	}

	/**
	 * Builds the return intent activity for a feature class.
	 *
	 * @param returnClass the class of the return feature activity
	 * @return an intent of the return to feature activity
	 */
	private Intent generateIntentFromFeatureClass(Class<?> returnClass) {
		// Example: a breadcrumb of ShoppingListActivity gives the intent from buildIntent(this,
		// true) and posts a SignIn event, while CouponsTabActivity gives new Intent(this,
		// CouponsTabActivity.class).
		Intent intent;

		// Specifically handle shopping list
		if (returnClass == ShoppingListActivity.class) {
			intent = ShoppingListActivity.buildIntent(this, true);
			new ShoppingListSignInEvent(ShoppingListSignInEvent.Action.SignIn).post();
		} else {
			intent = new Intent(this, returnClass);
		}
		return intent;
	}

	/**
	 * Opens the preferred-store picker. A non-empty breadcrumb in the launching intent's extras is
	 * passed along; missing extras, or a null or empty breadcrumb, use the variant without it.
	 * Both variants forward the analytics component name extra, which may be null.
	 */
	@Override
	public void onPreferredStoreRedirect(final String preferredStoreId,
										 String phoneNumber) {

		if (getIntent().getExtras() != null) {
			String breadCrumbClass = getIntent().getExtras().getString
					("EXTRA_BREADCRUMB");
			if (!StringUtils.isEmpty(breadCrumbClass)) {
				startPreferredStoreIntentWithBreadCrumb(preferredStoreId,
						phoneNumber, breadCrumbClass);

			} else {
				startPreferredStoreIntent(preferredStoreId, phoneNumber);
			}
		} else {
			startPreferredStoreIntent(preferredStoreId, phoneNumber);
		}
	}

	private void startPreferredStoreIntentWithBreadCrumb
			(String preferredStoreId, String phoneNumber,
			 String breadCrumbClass) {
		Intent preferredStoreIntent = PreferredStorePickerActivity
				.createPreferredStoreIntent
						(this, preferredStoreId,
						phoneNumber, breadCrumbClass, getIntent()
								.getStringExtra("EXTRA_ANALYTICS_COMPONENT_NAME"));
		startActivity(preferredStoreIntent);
	}

	private void startPreferredStoreIntent(String preferredStoreId,
										   String phoneNumber) {
		Intent preferredStoreIntent = PreferredStorePickerActivity
				.createPreferredStoreIntent
						(this, preferredStoreId,
						phoneNumber, getIntent()
								.getStringExtra("EXTRA_ANALYTICS_COMPONENT_NAME"));
		startActivity(preferredStoreIntent);
	}

	/**
	 * This method starts a new user account registration activity for result.
	 */
	private void startNewUserRegistrationFlow() {
		// Started for a result so that cancellation or a sign-in failure comes back to
		// onActivityResult; the analytics event is posted after the launch.
		Intent intent = new NewRegistrationActivity.IntentBuilder(getTaltelinContext())
				.create();

		startActivityForResult(intent, RegistrationActivity.REQUEST_CODE_REGISTRATION_FLOW);
		RegistrationAnalyticsUtil.registrationAnalyticCaseOpenRegistrationStep1(
				getTaltelinContext(),
				"signin").post();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.menu_fragment_container_full;
	}

	/**
	 * Shows only a password-changed message. Cancelling and OK both just dismiss it. As a static
	 * nested DialogFragment it can be recreated by the fragment manager after a configuration
	 * change.
	 */
	public static class PasswordChangedDialog extends DialogFragment {

		@NonNull
		@Override
		public Dialog onCreateDialog(final Bundle savedInstanceState) {
			return new AlertDialog.Builder(getActivity())
					.setMessage(getString(R.string.login_password_changed))
					.setOnCancelListener(dialog -> {
						// Nothing to do on cancel.
					})
					.setPositiveButton(R.string.common_ok, EmptyDialogOnClickListener.INSTANCE)
					.create();
		}
	}

	/**
	 * Builder class for login related intents.
	 */
	public static class IntentBuilder {

		/**
		 * Filled in by the private constructor and the option methods; create returns this same
		 * instance, so calls made after create still change it.
		 */
		private Intent intent;

		/**
		 * Creates an intent for <code>WelcomeActivity</code>.
		 *
		 * @param context the classes context
		 */
		public static IntentBuilder builder(final TaltelinContext context) {
			return new IntentBuilder(context, WelcomeActivity.class);
		}

		/**
		 * @param context the classes context
		 * @return an <code>IntentBuilder</code> for login
		 */
		public static IntentBuilder forLogin(final TaltelinContext context) {
			return new IntentBuilder(context, LoginToApplicationActivity.class);
		}

		/**
		 * @param context the classes context
		 * @return an <code>IntentBuilder</code> for registration
		 */
		public static IntentBuilder forRegistration(final TaltelinContext context) {
			// The NEW_OKR_ACCOUNT_CREATE bootstrap feature decides which registration activity is
			// targeted.
			if (ConfigurationClient.isBootstrapFeatureEnabled(context,
					BootstrapFeatureWrapper.BootstrapFeature.NEW_OKR_ACCOUNT_CREATE)) {
				return new IntentBuilder(context, NewRegistrationActivity.class);
			} else {
				return new IntentBuilder(context, RegistrationActivity.class);
			}
		}

		/**
		 * Launch WelcomeActivity with the user marked as unauthenticated.
		 *
		 * @param context the classes context
		 * @return an <code>IntentBuilder</code> for login
		 */
		public static IntentBuilder unauthenticated(final TaltelinContext context) {
			IntentBuilder builder = IntentBuilder.builder(context);
			// Overwrites the value the constructor read from the user manager, so the welcome
			// screen sees false even when a user is signed in.
			builder.intent.putExtra("EXTRA_WAS_USER_AUTHENTICATED", false);
			return builder;
		}

		/**
		 * Each builder targets the application context and records, at build time, whether the
		 * user manager reports an authenticated user.
		 */
		private IntentBuilder(final TaltelinContext context, Class<? extends Activity> cls) {
			Context applicationContext = context.getApplicationContext();
			boolean isAuthenticated = context.getComponent(TaltelinUserManagerComponent.class)
					.isAuthenticated();

			intent = new Intent(applicationContext, cls);
			intent.putExtra("EXTRA_WAS_USER_AUTHENTICATED",
					isAuthenticated);
		}

		public IntentBuilder withAnalyticsDetails(String analyticsComponentName,
												  String analyticsPageName) {
			intent.putExtra("EXTRA_ANALYTICS_COMPONENT_NAME", analyticsComponentName);
			intent.putExtra("EXTRA_ANALYTICS_PAGE_NAME", analyticsPageName);
			return this;
		}

		/**
		 * Adds a boolean that requests a message about needing
		 * to authorize again.
		 *
		 * @return the <code>IntentBuilder</code>
		 */
		public IntentBuilder withReLoginFlag() {
			intent.putExtra(EXTRA_RE_AUTH_REQUEST, true);
			return this;
		}

		/**
		 * Adds an extra string containing a breadcrumb class name.
		 *
		 * @param breadcrumbClassName a breadcrumb class name
		 * @return the <code>IntentBuilder</code>
		 */
		public IntentBuilder withBreadCrumbClass(String breadcrumbClassName) {
			intent.putExtra("EXTRA_BREADCRUMB", breadcrumbClassName);
			return this;
		}

		/**
		 * Adds a <code>NavigationId</code> extra for the referrer of this
		 * activity.
		 *
		 * @param menuItem menu id of the referrer
		 */
		public void withReferrer(
				@ApplicationNavigationItem.NavigationId final int menuItem) {
			// Unlike the other option methods it returns nothing, so it cannot be chained.
			intent.putExtra(EXTRA_REFERRER, menuItem);
		}

		/**
		 * @return the built <code>Intent</code>
		 */
		public Intent create() {
			return intent;
		}
	}
}
