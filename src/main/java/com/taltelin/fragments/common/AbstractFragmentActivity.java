package com.taltelin.fragments.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.Window;

import com.adobe.mobile.Config;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.dev.DevMode;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.service.ServiceHandlerManagerFactory;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerAppCompatActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * Base activity that manages the saving and retrieving of the feature the user was on
 * when some event took them to sign in or create an account.
 */
public abstract class AbstractFragmentActivity extends DaggerAppCompatActivity
	implements TaltelinContextProvider {

	protected boolean drawerAttached = false;

	/**
	 * Class name of the feature the user should return to after signing in, if any.
	 */
	private String returnToFeatureClassName;

	/**
	 * Returns the name of the class which had forced sign in.
	 *
	 * @return returns the bread crumb of the originating feature which has forced sign in, null
	 * 			if not after forced sign in.
	 */
	public String getReturnToFeatureClassName() {
		return returnToFeatureClassName;
	}

	/**
	 * Returns whether or not there is a bread crumb.
	 * @return True if there is a bread crumb else false.
	 */
	public boolean hasReturnToFeatureBreadCrumb() {
		return !StringUtils.isEmpty(returnToFeatureClassName);
	}

	public static final String EXTRA_BREADCRUMB = "EXTRA_BREADCRUMB";
	public static final String EXTRA_WAS_USER_AUTHENTICATED = "EXTRA_WAS_USER_AUTHENTICATED";

	private ServiceHandlerManager handlerManager;
	protected ServiceHandlerManagerFactory handlerManagerFactory;

	//Extras for analytics
	public static final String EXTRA_ANALYTICS_PAGE_NAME = "EXTRA_ANALYTICS_PAGE_NAME";
	public static final String EXTRA_ANALYTICS_COMPONENT_NAME = "EXTRA_ANALYTICS_COMPONENT_NAME";

	/**
	 * Flag represents whether the activity is re-starting after a forced sign out.
	 */
	private boolean afterForcedSignOut = false;

	/**
	 * Tells if the user had been authenticated when this activity was created.
	 */
	private boolean wasUserAuthenticated = false;


	/**
	 * Provides a Dagger injector for support Fragments that logs instead of failing
	 * when this activity was not injected or a fragment uses legacy injection.
	 *
	 * @return injector for support Fragments
	 */
	@Override
	public AndroidInjector<Fragment> supportFragmentInjector() {
		return fragment -> {
            try {
                // The base injector is null when this activity itself was never injected; the
                // check lets fragments still be created, just without injection.
                if (AbstractFragmentActivity.super.supportFragmentInjector() != null) {
                    AbstractFragmentActivity.super.supportFragmentInjector().inject
                            (fragment);
                } else {
                    com.taltelin.mobile.util.log.Log.d("Dagger", "Unable to inject" + fragment
                            .getClass().getSimpleName() + ", because " + getClass()
                            .getSimpleName() + "was not injected itself");
                }
            } catch (IllegalArgumentException e) {
                com.taltelin.mobile.util.log.Log.d("Dagger", "A support Fragment is using legacy" +
                        " Dagger injection", e);
            }
        };
	}

	/**
	 * Provides a Dagger injector for framework Fragments that logs instead of failing
	 * when a fragment uses legacy injection.
	 *
	 * @return injector for framework Fragments
	 */
	@Override
	public AndroidInjector<android.app.Fragment> fragmentInjector() {
		return fragment -> {
            try {
                if (AbstractFragmentActivity.super.fragmentInjector() != null) {
                    AbstractFragmentActivity.super.fragmentInjector().inject(fragment);
                } else {
                    com.taltelin.mobile.util.log.Log.d("Dagger", "Unable to inject" + fragment
                            .getClass().getSimpleName() + ", because " + getClass()
                            .getSimpleName() + "was not injected itself");
                }
            } catch (IllegalArgumentException e) {
                com.taltelin.mobile.util.log.Log.d("Dagger", "A Fragment is using legacy Dagger injection", e);
            }
        };
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so a subclass that checks authentication during creation sees
		// a value; extractIntentExtras below may then overwrite it with the launcher's or saved
		// state's value.
		wasUserAuthenticated = getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated();
		// Window features must be requested before the content is set, which super.onCreate or a
		// subclass may do, so this has to come first.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		handlerManagerFactory = new ServiceHandlerManagerFactory();
		handlerManager = handlerManagerFactory.getServiceHandlerManager(this);
		extractIntentExtras(savedInstanceState);
		defaultActionBarIcon();
		getTaltelinContext().getComponent(CrashlyticsConfigComponent.class).setLastViewedActivity(
			getClass().getSimpleName()
		);
		getTaltelinContext().getComponent(CrashlyticsConfigComponent.class).setLog(
			getClass().getSimpleName()
		);
	}

	/**
	 * This method is used to attach the drop down dev drawer to all FragmentActivities.
	 */
	protected void attachDevDrawer() {
		DevMode.attachDevDrawer(getTaltelinContext(), this);
		drawerAttached = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Guards against attaching the dev drawer again each time the activity returns to the
		// foreground.
		if (!drawerAttached) {
			attachDevDrawer();
		}
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	protected void onPause() {
		super.onPause();

		// Snapshot taken on every pause so that onResume reports only changes that happened while
		// the activity was not in the foreground.
		wasUserAuthenticated = getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated();
		handlerManager.pauseHandlers();

		//mark the analytics app is in pause state
		analyticsStopProcessing();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Checked before handlers resume, so onAuthenticationChanged can react before queued
		// service results are delivered to this activity.
		if(hasAuthenticationChanged()) {
			onAuthenticationChanged();
		}

		handlerManager.resumeHandlers(this);

		//tell the analytics app it can start the measurements
		analyticsStartProcessing();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(EXTRA_BREADCRUMB, returnToFeatureClassName);
		// Saves the current state, not wasUserAuthenticated, so after a restore the comparison
		// starts from what was true when state was saved.
		outState.putBoolean(EXTRA_WAS_USER_AUTHENTICATED,
				getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()
		);
	}


	/**
	 * Tell the app to start gathering analytical data.
	 */
	protected void analyticsStartProcessing() {
		Config.collectLifecycleData(this);

	}

	/**
	 * Tell the app to stop gathering analytical data.
	 */
	protected void analyticsStopProcessing() {
		Config.pauseCollectingLifecycleData();
	}

	/**
	 * This method is called when the Authentication state of the logged in user changes.
	 */
	protected void onAuthenticationChanged() {
		// optional override
	}

	/**
	 * Key event handling. Passes key events to the current Fragment bound to this
	 * Activity before handling them here.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Fragment currentFragment = FragmentHelper.getCurrentFragment(this, "Primary");
		boolean handled = false;
		if(currentFragment instanceof CommonFragment) {
			handled = ((CommonFragment)currentFragment).onKeyUp(keyCode, event);
		}
		// The fragment gets the first chance at the key; the activity's default handling runs only
		// when the fragment is absent, is not a CommonFragment or returns false.
		return handled ? true : super.onKeyUp(keyCode, event);
	}


	@Override
	public void setTitle(int titleId) {
		setTitle(getString(titleId));
	}

	/**
	 * Set the page title.
	 */
	public void setTitle(String title) {

		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			actionBar.setTitle(title);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * Setup the look of the default action bar.
	 */
	protected void defaultActionBarIcon() {
		final ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);

		}
	}

	/**
	 * Sets the state if the current activity is in response to a forced sign out.
	 */
	public void signOutForced() {
		afterForcedSignOut = true;
	}

	/**
	 * Flag to indicate if we are after a forced sign out
	 */
	public boolean isAfterForcedSignOut() {
		return afterForcedSignOut;
	}

	/**
	 * Sets the state to indicate that the forced sign out has been handled.
	 */
	protected void forcedSignOutHandled() {
		afterForcedSignOut = false;
	}

	/**
	 * Returns true if the authentication state has changed, false otherwise.
	 */
	public boolean hasAuthenticationChanged() {
		// True after sign-in or sign-out since the last snapshot from onCreate, the launching
		// intent, restored state or onPause.
		return wasUserAuthenticated != getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated();
	}

	/**
	 * Get the handler manager for this activity.
	 *
	 * @return the service handler for this activity.
	 */
	public <T extends Activity> ServiceHandlerManager<T> getHandlerManager() {
		return handlerManager;
	}

	/**
	 * Gets the handler manager that is associated with the passed in
	 * target class.
	 *
	 * @param targetClass
	 *            The target class we want a handler manager for.
	 */
	protected <T extends Activity> ServiceHandlerManager<T> getHandlerManager(Class<?> targetClass) {
		// The activity's own class reuses the manager created in onCreate; any other class gets a
		// fresh one from the factory.
		if (targetClass != getClass()) {
			return handlerManagerFactory.getServiceHandlerManager(this, targetClass);
		} else {
			return handlerManager;
		}
	}

	/**
	 * Add a return feature bread crumb to a dispatched intent
	 */
	protected void addReturnFeatureBreadCrumbToIntent(Intent intent) {
		// Forwards the breadcrumb, possibly null, so the next activity can return the user to the
		// same feature.
		intent.putExtra(EXTRA_BREADCRUMB, returnToFeatureClassName);
	}

	/**
	 * Extract the extras that are part of the intent that was used to start this activity.
	 *
	 * @param savedInstanceState
	 *            Bundle that was a Saved State that we want to extract data off.
	 */
	private void extractIntentExtras(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			// On a fresh launch the values come from the intent; a missing authentication extra
			// falls back to the current state, so no change is reported.
			returnToFeatureClassName = getIntent().getStringExtra(EXTRA_BREADCRUMB);
			wasUserAuthenticated = getIntent().getBooleanExtra(EXTRA_WAS_USER_AUTHENTICATED,
					getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()
			);
		} else {
			// On recreation the saved values win over the intent, since they reflect the state
			// when the activity was last saved.
			returnToFeatureClassName = savedInstanceState.getString(EXTRA_BREADCRUMB);
			wasUserAuthenticated = savedInstanceState.getBoolean(EXTRA_WAS_USER_AUTHENTICATED,
					getTaltelinContext().getComponent(TaltelinUserManagerComponent.class).isAuthenticated()
			);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TaltelinContext getTaltelinContext() {
		// Requires the Application to implement TaltelinContextProvider; otherwise this cast throws.
		return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
	}
}
