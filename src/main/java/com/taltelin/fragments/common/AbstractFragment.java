package com.taltelin.fragments.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.fragments.common.menu.ApplicationNavigationItem;
import com.taltelin.mobile.CrashlyticsConfigComponent;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.util.log.Log;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerFragment;

import java.util.Collections;
import java.util.Map;

/**
 * The common Taltelin Fragment that each Taltelin Fragment should extend.
 */
public abstract class AbstractFragment extends DaggerFragment implements CommonFragment, TaltelinContextProvider {

	/**
	 * Key to use in a Bundle to pass the name
	 * of a referrer to this fragment.
	 */
	public static final String EXTRA_REFERRER_TEXT = "referrerText";
	/**
	 * Sentinel meaning no layout resource; -1 is never a valid resource ID.
	 */
	private static final int NO_LAYOUT_ID = -1;
	private String referrerText;
	private int referrerID;
	private TaltelinContext taltelinContext;
	/**
	 * Tracks the page view event, then records this fragment for crash reporting.
	 *
	 * @param savedInstanceState: The saved instance state.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Report page view when fragment is created the first time
		if (savedInstanceState == null) {
			// Page view is sent only on first creation, not when restored from saved state.
			String pageName = this.getAnalyticsPageName();
			if (pageName != null) {
				PageViewEvent event = new PageViewEvent(
						new AnalyticsEventInfo(getAnalyticsFeatureName(), getAnalyticsSuite()), pageName);
				event.putContextData(getPageViewContextData());
				event.post();
			}
		}

		// getTaltelinContext needs onAttach to have run first, which the fragment lifecycle ensures
		// before onCreate.
		getTaltelinContext().getComponent(CrashlyticsConfigComponent.class).setLastViewedFragment(getClass().getSimpleName());
		getTaltelinContext().getComponent(CrashlyticsConfigComponent.class).setLog(getClass().getSimpleName());
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// Subclasses that return a layout ID get it inflated without attaching to the container;
		// otherwise the framework default is used.
		if (getLayoutId() != NO_LAYOUT_ID) {
			return inflater.inflate(getLayoutId(), container, false);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

        // Action bar is refreshed on every resume, so it matches this fragment after returning
        // from another screen.
        updateActionBar();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		taltelinContext = ((TaltelinContextProvider) context.getApplicationContext()).getTaltelinContext();
	}

	/**
	 * Gets the name of the person or context that originated the navigation
	 * to this Fragment.
	 *
	 * @return a descriptive name of the source of the navigation
	 */
	public String getReferrerText() {
		return referrerText;
	}

	/**
	 *  Sets the name of the person or context that originated the navigation
	 * to this Fragment.
	 *
	 * @param referrerText a descriptive name of the source of the navigation
	 */
	public void setReferrerText(String referrerText) {
		this.referrerText = referrerText;
	}

	/**
	 * Gets the ID of the start location for the navigation
	 * to this Fragment.
	 *
	 * @return the ID of the source of the navigation
	 */
	public int getReferrerID() {
		return referrerID;
	}

	/**
	 * Sets the ID of the start location for the navigation
	 * to this Fragment.
	 *
	 * @param referrerID the ID of the source of the navigation
	 * @return the ID that was set
	 */
	public int setReferrerID(@ApplicationNavigationItem.NavigationId int referrerID) {
		// The assignment's value is returned, so callers get back the ID just stored.
		return this.referrerID = referrerID;
	}

	/**
	 * Updates the {@link AppCompatActivity#getSupportActionBar()} with the given title.
	 *
	 * @param title message to show in the action bar
	 */
	public void updateSupportActionBar(String title) {
		// The action bar is assumed non-null on an AppCompatActivity; a theme without one makes
		// setTitle throw.
		if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
		}
	}

	/**
	 * Update the action bar of the app for different menu items.
	 */
	@Override
	public void updateActionBar() {
		// Don't update the action bar by default
	}

	/**
	 * Shows the dialog indicating the loading of data.
	 *
	 * @param text : The text to display.
	 */
	protected void showProgressDialog(final String text) {
		FragmentActivity activity = getActivity();
		// Detached fragments have no fragment manager to show a dialog in, so the call is ignored.
		if (activity == null) {
			// Not attached to an activity
			return;
		}
		ProgressDialogFragment progressOverlay = ProgressDialogFragment.buildProgressDialogFragment(text, true);
		// Must match the tag hideProgressDialog looks up; only the last dialog shown under this
		// tag is found.
		progressOverlay.show(activity.getSupportFragmentManager(), "ProgressDialog");
	}

	/**
	 * Shows the dialog indicating the loading of data.
	 *
	 * @param textResId : The resource id of the text to display.
	 */
	protected void showProgressDialog(final int textResId) {
		showProgressDialog(getString(textResId));
	}

	/**
	 * Helper function to hide the progress dialog.
	 */
	protected void hideProgressDialog() {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			// Not attached to an activity
			return;
		}
		ProgressDialogFragment progressDialog =
				(ProgressDialogFragment)
						activity.getSupportFragmentManager()
								.findFragmentByTag("ProgressDialog");
		// If no progress dialog is showing, hiding does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public TaltelinContext getTaltelinContext() {
		return taltelinContext;
	}

	@NonNull
	@Override
	public Map<String, Object> getPageViewContextData() {
		return Collections.emptyMap();
	}

	/**
	 * Gets the ID for the layout resource for this component.
	 * The default implementation results in the use of the super.onCreateView() behavior.
	 */
	@LayoutRes
	protected int getLayoutId() {
		return NO_LAYOUT_ID;
	}

	@Override
	public String getAnalyticsFeatureName() {
		// A null feature name is allowed; subclasses override it to tag page views.
		return null;
	}

	@Override
	public String getAnalyticsPageName() {
		// A null page name turns page view tracking off unless a subclass overrides it.
		return null;
	}

	@Override
	public int getAnalyticsSuite() {
		return 0;
	}

	@Override
	public AndroidInjector<Fragment> supportFragmentInjector() {
		// The injector wraps the parent's, so child fragments that cannot be injected are logged
		// and not allowed to crash.
		return (fragment) -> {
			try {
				// The parent injector is null when this fragment was not injected itself.
				if (super.supportFragmentInjector() != null) {
					super.supportFragmentInjector().inject(fragment);
				} else {
					Log.d("Dagger", "Unable to inject" + fragment.getClass().getSimpleName()
						+ ", because " + getClass().getSimpleName() + "was not injected itself");
				}
			} catch (IllegalArgumentException e) {
				// IllegalArgumentException is thrown when no injector is bound for the child's
				// class; it is logged and dropped.
				Log.d("Dagger", "A support Fragment is using legacy Dagger injection", e);
			}
		};
	}

	/**
	 * By default all fragments are not capable of
	 * intercepting key events but this can be overridden.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning false leaves the key event to other handlers.
		return false;
	}

	/**
	 * The fragment's root view, which must have been created (the support library's Fragment
	 * lacks this method of AndroidX's).
	 */
	public View requireView() {
		View view = getView();
		if (view == null) {
			throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
		}
		return view;
	}

}
