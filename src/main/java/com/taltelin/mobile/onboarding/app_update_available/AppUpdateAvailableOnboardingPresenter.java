/*
 * Handles the two choices on the update screen. Each one first marks the activity result OK, then
 * posts an analytics event with accepted true or false, then either opens the store or closes the
 * screen. A view must be attached, as the fragment does between onViewCreated and onDestroyView.
 */
package com.taltelin.mobile.onboarding.app_update_available;

import com.taltelin.mobile.context.TaltelinContext;

import javax.inject.Inject;

/**
 * Presenter for app update screen.
 */
public class AppUpdateAvailableOnboardingPresenter extends AppUpdateAvailableOnboardingContract.Presenter {

	/**
	 * Taltelin Context
	 */
	private TaltelinContext taltelinContext;

	/**
	 * The constructor
	 *
	 * @param taltelinContext {@link TaltelinContext}
	 */
	@Inject
	public AppUpdateAvailableOnboardingPresenter(TaltelinContext taltelinContext) {
		this.taltelinContext = taltelinContext;
	}

	@Override
	public void updateAppNowClicked() {
		// The result is set before the view finishes the activity, since a result set after finish
		// would not reach the caller.
		getViewOrThrow().setResultOkForResumeOnboarding();
		new AppUpdateAvailableAnalyticsUtil().acceptAppUpdateNudge(taltelinContext).post();
		getViewOrThrow().takeUserToPlayStoreToUpdateApp();
	}

	@Override
	public void updateAppLaterClicked() {
		getViewOrThrow().setResultOkForResumeOnboarding();
		new AppUpdateAvailableAnalyticsUtil().declineAppUpdateNudge(taltelinContext).post();
		getViewOrThrow().dismissAppUpdateScreen();
	}
}
