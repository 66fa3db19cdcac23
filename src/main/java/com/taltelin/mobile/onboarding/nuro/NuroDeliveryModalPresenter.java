/*
 * Forwards dismiss clicks to the attached view; shouldShowModal returns true only when the feature
 * is on, an address is set and the user hasn't dismissed the modal.
 */
package com.taltelin.mobile.onboarding.nuro;

/**
 * Presenter for Nuro Delivery Modal
 */
public class NuroDeliveryModalPresenter extends NuroDeliveryModalContract.Presenter{

	@Override
	public void dismissClicked() {
		getViewOrThrow().dismissDialog();
	}

	public static boolean shouldShowModal(
			boolean isNuroFeatureEnabled,
			boolean isDeliveryAddressSet,
			boolean hasUserDismissedNuroModal){
		return isNuroFeatureEnabled && isDeliveryAddressSet && !hasUserDismissedNuroModal;
	}
}
