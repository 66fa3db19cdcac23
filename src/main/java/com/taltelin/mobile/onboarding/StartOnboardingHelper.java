package com.taltelin.mobile.onboarding;

import android.support.annotation.IntDef;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.onboarding.service.OnboardingDataLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

/**
 * Keeps what the app's onboarding has shown: which onboarding features the user has seen (in the
 * preferences, one flag a feature), and the start-my-cart and repurchase onboarding flags. The
 * onboarding screens mark their feature shown, and mark the onboarding finished, which lets the
 * data loader drop the models it held for them.
 */
public class StartOnboardingHelper {

	/**
	 * The onboarding features: 1 = new user, 2 = new feature, 3 = ClickList.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({NEW_USER, NEW_FEATURE, CLICKLIST})
	public @interface OnboardingFeature {
	}

	public static final int NEW_USER = 1;
	public static final int NEW_FEATURE = 2;
	public static final int CLICKLIST = 3;

	private static final String PREFERENCE_ONBOARDING_SHOWN = "onboarding_shown_";
	private static final String PREFERENCE_LOAD_START_MY_CART = "onboarding_load_start_my_cart";
	private static final String PREFERENCE_REPURCHASE_ONBOARDING = "onboarding_repurchase";

	@Inject
	OnboardingDataLoader dataLoader;

	public StartOnboardingHelper(OnboardingDataLoader dataLoader) {
		this.dataLoader = dataLoader;
	}

	/**
	 * Records that the user has seen the onboarding of the feature.
	 */
	public void markShown(TaltelinContext taltelinContext, @OnboardingFeature int feature) {
		taltelinContext.getPreferencesManager().setBoolean(PREFERENCE_ONBOARDING_SHOWN + feature, true);
	}

	/**
	 * The onboarding is over: the loaded onboarding models are no longer needed.
	 */
	public void markFinished() {
		dataLoader.releaseModels();
	}

	/**
	 * Forgets that the onboarding of the feature was shown, so that it shows again.
	 */
	public static void resetShownPreference(TaltelinContext taltelinContext, @OnboardingFeature int feature) {
		taltelinContext.getPreferencesManager().remove(PREFERENCE_ONBOARDING_SHOWN + feature);
	}

	public static void setLoadStartMyCart(TaltelinContext taltelinContext, boolean load) {
		taltelinContext.getPreferencesManager().setBoolean(PREFERENCE_LOAD_START_MY_CART, load);
	}

	public static void setRepurchaseOnBoarding(TaltelinContext taltelinContext, boolean dismissed) {
		taltelinContext.getPreferencesManager().setBoolean(PREFERENCE_REPURCHASE_ONBOARDING, dismissed);
	}

	public static boolean getRepurchaseOnBoarding(TaltelinContext taltelinContext) {
		return taltelinContext.getPreferencesManager().getBoolean(PREFERENCE_REPURCHASE_ONBOARDING, false);
	}
}
