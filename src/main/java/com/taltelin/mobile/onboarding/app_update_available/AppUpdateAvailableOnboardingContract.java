package com.taltelin.mobile.onboarding.app_update_available;

import com.taltelin.mobile.components.mvp.AbstractPresenter;

/**
 * Contract for the app update available functionality
 */
public interface AppUpdateAvailableOnboardingContract {

	/**
	 * Abstract presenter class for updating the app via the play store.
	 */
	abstract class Presenter extends AbstractPresenter<View> {
		/**
		 * Each click handler must finish by calling a view method that closes the screen.
		 */
		public abstract void updateAppNowClicked();
		public abstract void updateAppLaterClicked();
	}

	/**
	 * The view of the app update available screen
	 */
	interface View {
		/**
		 * Must finish the host activity after launching the store.
		 */
		void takeUserToPlayStoreToUpdateApp();
		void dismissAppUpdateScreen();
		void setResultOkForResumeOnboarding();
	}
}
