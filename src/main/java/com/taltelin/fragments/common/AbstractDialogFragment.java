package com.taltelin.fragments.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.util.log.Log;

import java.util.Collections;
import java.util.Map;

public abstract class AbstractDialogFragment extends DialogFragment
		implements CommonFragment, TaltelinContextProvider {

	private static final String LOG_TAG = "AbstractDialogFragment";

	/**
	 * The dialog fragment's tag.
	 */
	public static final String DIALOG_TAG = "dialog";
	/**
	 * Argument key read in onCreate to set analyticsFeatureName.
	 */
	protected static final String EXTRA_ANALYTICS_FEATURE_NAME =
		"EXTRA_ANALYTICS_FEATURE_NAME";

	private String referrerText;
	private TaltelinContext taltelinContext;
	protected String analyticsFeatureName;

	/**
	 * Helper method to retrieve and remove dialog fragment by tag in fragment.
	 *
	 * @param fragment Fragment
	 */
	public static void removeDialogFromFragment(Fragment fragment) {
		FragmentManager manager = fragment.getFragmentManager();
		removeDialogFromFragment(manager);
	}

	/**
	 * Helper method to check if dialog fragment exists by tag in fragment manager.
	 *
	 * @param manager FragmentManager
	 */
	public static boolean doesDialogExist(FragmentManager manager) {
		if (manager != null) {
			// The cast throws ClassCastException if a fragment tagged "dialog" is not an
			// AbstractDialogFragment.
			AbstractDialogFragment alertDialogFragment = (AbstractDialogFragment) manager
					.findFragmentByTag(AbstractDialogFragment.DIALOG_TAG);
			return alertDialogFragment != null;
		}
		return false;
	}

	/**
	 * Helper method to retrieve and remove dialog fragment by tag in fragment manager.
	 *
	 * @param manager FragmentManager
	 */
	public static void removeDialogFromFragment(FragmentManager manager) {
		if (manager != null) {
			AbstractDialogFragment alertDialogFragment = (AbstractDialogFragment) manager
				.findFragmentByTag(AbstractDialogFragment.DIALOG_TAG);
			if (alertDialogFragment != null) {
				// Calling dismiss on a dialog that is not added, or is already being removed, is
				// skipped so it is not dismissed twice.
				if (alertDialogFragment.isAdded() && !alertDialogFragment.isRemoving()) {
					alertDialogFragment.dismiss();
				}
			} else {
				Log.w(LOG_TAG, "No fragment found to remove.");
			}
		} else {
			Log.w(LOG_TAG, "No fragment manager found.");
		}
	}

	/**
	 * Show this dialog in the given fragment.
	 *
	 * @param fragment {@link Fragment} whose fragment manager shows the dialog.
	 */
	public void showDialogInFragment(Fragment fragment) {
		// Every dialog shares DIALOG_TAG, so the static helpers find and remove whichever one was
		// shown last.
		this.show(fragment.getFragmentManager(), DIALOG_TAG);
	}

	/**
	 * Show the fragment in the activity.
	 *
	 * @param activity     {@link FragmentActivity} of the fragment manager to show the dialog in.
	 */
	public void showDialogInActivity(FragmentActivity activity) {
		this.show(activity.getSupportFragmentManager(), DIALOG_TAG);
	}

	/**
	 * Retrieves the analytics feature name from the arguments, then tracks the page view event.
	 *
	 * @param savedInstanceState: The saved instance state.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments are read before the page view below, which may use the feature name.
		if (getArguments() != null) {
			analyticsFeatureName = getArguments().getString(EXTRA_ANALYTICS_FEATURE_NAME);
		}

		// Report page view when fragment is created the first time
		if (savedInstanceState == null) {
			String pageName = this.getAnalyticsPageName();
			// A null page name turns page view tracking off for this dialog.
			if (pageName != null) {
				PageViewEvent event = new PageViewEvent(
						new AnalyticsEventInfo(getAnalyticsFeatureName(), getAnalyticsSuite()), pageName);
				event.putContextData(getPageViewContextData());
				event.post();
			}
		}
	}

	/**
	 * Returns the referrer text.
	 *
	 * @return The referrer text.
	 */
	public String getReferrerText() {
		return referrerText;
	}

	/**
	 *  Sets the referrer text.
	 *
	 * @param referrerText The referrer text.
	 */
	public void setReferrerText(String referrerText) {
		this.referrerText = referrerText;
	}

	@Override
	public void updateActionBar() {
		// Don't update the action bar by default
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

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		// The application context must implement TaltelinContextProvider, or this cast fails on
		// attach.
		taltelinContext =
				((TaltelinContextProvider)context.getApplicationContext())
					.getTaltelinContext();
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

	@Override
	public int getAnalyticsSuite() {
		// Zero is the default suite for dialogs that do not choose one.
		return 0;
	}

	/**
	 * By default all dialog fragments are not capable of
	 * intercepting key events but this can be overridden.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning false leaves the key event to other handlers.
		return false;
	}

}
